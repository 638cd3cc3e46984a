/*
 * Inflates the carousel layout and looks up its ten child views once, so callers read them as
 * properties instead of repeating findViewById.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.didi.sdk.business.core.home.R
import com.didi.sdk.tools.widgets.NetImageView

/** View binding of layout hh_home_vertical_carousel, written by hand. */
class HomeVerticalCarouselBinding private constructor(
    val root: View,
    val hhHomeVerticalCarouselBg: View,
    val hhHomeVerticalCarousel: View,
    val hhHomeVerticalCarouselImg: NetImageView,
    val hhHomeVerticalCarouselTitle: TextView,
    val view: View,
    val hhTitleLeftImg: ImageView,
    val hhHomeVerticalCarouselContent: TextView,
    val hhHomeVerticalCarouselArrow: ImageView,
    val hhHomeVerticalCarouselRightImg: NetImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeVerticalCarouselBinding {
            // The layout is always inflated unattached, so v is the layout's own root. When a
            // parent is given, it still supplies layout params for the root.
            val v = inflater.inflate(R.layout.hh_home_vertical_carousel, parent, false)
            if (attachToParent) {
                // Attaching is done separately. With a null parent and attachToParent true, the
                // view is simply left unattached.
                parent?.addView(v)
            }
            // The arguments must follow the constructor's order. Each lookup returns null if the
            // id is absent, and the non-null Kotlin property type then fails at runtime.
            return HomeVerticalCarouselBinding(
                v, v.findViewById(R.id.hh_home_vertical_carousel_bg), v.findViewById(R.id.hh_home_vertical_carousel),
                v.findViewById(R.id.hh_home_vertical_carousel_img), v.findViewById(R.id.hh_home_vertical_carousel_title),
                v.findViewById(R.id.view), v.findViewById(R.id.hh_title_left_img),
                v.findViewById(R.id.hh_home_vertical_carousel_content), v.findViewById(R.id.hh_home_vertical_carousel_arrow),
                v.findViewById(R.id.hh_home_vertical_carousel_right_img)
            )
        }
    }
}
