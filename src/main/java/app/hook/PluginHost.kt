package app.hook

import ak0.Export
import za.PluginContract

class PluginHost private constructor() : PluginContract {

    companion object {
        @Export
        @JvmStatic
        val INSTANCE: PluginHost = PluginHost()
    }

}
