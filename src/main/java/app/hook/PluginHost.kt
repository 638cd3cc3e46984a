/*
 * Provides the one PluginHost instance, a PluginContract, as a static exported field.
 */
package app.hook

import annotations.Export
import za.PluginContract

class PluginHost private constructor() : PluginContract {

    companion object {
        @Export
        @JvmStatic
        val INSTANCE: PluginHost = PluginHost()
    }

}
