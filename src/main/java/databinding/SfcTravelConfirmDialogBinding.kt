/*
 * Inflates the dialog layout with no parent and unattached, so the root's own layout_ attributes
 * are not applied. The nested holders only group views that are looked up from that same root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltelin.driver.R

/** View binding of layout sfc_travel_confirm_dialog, written by hand (its title and bottom parts as nested bindings). */
class SfcTravelConfirmDialogBinding private constructor(
    val root: View,
    val layoutTitle: LayoutTitle,
    val layoutBottom: LayoutBottom,
    val tvSeatTitle: TextView,
    val rvCarList: RecyclerView,
    val rvSeatList: RecyclerView
) {
    /**
     * Holds no root of its own; its two views are found by searching the whole dialog root.
     */
    class LayoutTitle(val tvTitle: TextView, val ivClose: ImageView)

    class LayoutBottom(val tvConfirm: TextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SfcTravelConfirmDialogBinding {
            val v = inflater.inflate(R.layout.sfc_travel_confirm_dialog, null, false)
            return SfcTravelConfirmDialogBinding(
                v, LayoutTitle(v.findViewById(R.id.tv_title), v.findViewById(R.id.iv_close)),
                LayoutBottom(v.findViewById(R.id.tv_confirm)), v.findViewById(R.id.tv_seat_title),
                v.findViewById(R.id.rv_car_list), v.findViewById(R.id.rv_seat_list)
            )
        }
    }
}
