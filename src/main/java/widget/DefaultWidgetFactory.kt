/*
 * Returns a plain Widget with the given dim setting, the default factory for Widget.create.
 */
package widget

import android.content.Context
import widgets.WidgetFactory
import xu.Widget

/** Builds the plain loading [Widget]. */
class DefaultWidgetFactory : WidgetFactory {
    override fun createWidget(context: Context, dimEnable: Boolean): Widget = Widget(context, dimEnable)
}
