/*
 * Holds one config built from the host given to init, and a later init replaces it. The field is
 * volatile, so other threads see the new config.
 */
package config

import b70.WatermarkHost
import com.didichuxing.apollo.sdk.Apollo

/**
 * The watermark SDK's config, read from its host (and the host's toggle for the sampling rate).
 */
object ConfigHolder {

    @Volatile
    private var config: WatermarkConfig? = null

    @JvmStatic
    fun init(host: WatermarkHost) {
        config = WatermarkConfig(host)
    }

    /** Null until the SDK is given a host. */
    @JvmStatic
    fun config(): WatermarkConfig? = config

    class WatermarkConfig(private val host: WatermarkHost) {
        /** The full url of the watermark image request. */
        fun url(): String = host.getImageUrl()

        fun pageId(container: Any): String = host.getPageName(container)

        /** The share of screenshot events reported, the toggle's "sampling_rate"; null: all. */
        fun samplingRate(): Double? {
            // A missing toggle, a missing experiment or a param that is not a Number gives null;
            // for example, the text "0.3" gives null, not 0.3.
            val rate = Apollo.getToggle(host.getApolloKey())?.getExperiment()
                ?.getParam<Any?>("sampling_rate", null)
            return (rate as? Number)?.toDouble()
        }
    }
}
