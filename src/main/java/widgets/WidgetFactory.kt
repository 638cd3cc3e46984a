/*
 * Contract that creates a Widget for a Context, passing the dimEnable flag through.
 */
package widgets

import android.content.Context
import xu.Widget

interface WidgetFactory {
    fun createWidget(context: Context, dimEnable: Boolean): Widget
}
