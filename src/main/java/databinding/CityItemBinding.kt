/*
 * Inflates the city row and finds its name view once, and the private constructor makes inflate
 * the only way to build one. With a parent and attachToParent true, LayoutInflater returns the
 * parent, so root is the parent and not the row.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltelin.driver.R

/** View binding of layout city_item, written by hand. */
class CityItemBinding private constructor(val root: View, val tvCityName: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CityItemBinding {
            val root = inflater.inflate(R.layout.city_item, parent, attachToParent)
            return CityItemBinding(root, root.findViewById(R.id.tv_city_name))
        }
    }
}
