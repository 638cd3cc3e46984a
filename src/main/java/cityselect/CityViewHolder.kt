/*
 * Shows one city row and, when the row is tapped, returns that city's address to the hosting
 * Activity as its result and closes it.
 */
package cityselect

import android.app.Activity
import android.content.Intent
import citymodel.CityData
import databinding.CityItemBinding

class CityViewHolder(private val binding: CityItemBinding) : BaseViewHolder(binding.root) {
    override fun bind(
        itemData: BaseViewHolder.ItemData?,
        position: Int
    ) {
        val data = itemData?.data as? CityData

        binding.tvCityName.text = data?.address?.name

        binding.root.setOnClickListener {
            val context = binding.root.context
            // If the view's context is not an Activity, the tap does nothing; missing data still
            // yields RESULT_OK with a null address.
            val activity = context as? Activity
            if (activity != null) {
                val intent = Intent().apply {
                    putExtra("result_city_data", data?.address)
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
