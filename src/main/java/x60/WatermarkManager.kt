/*
 * init stores the host and sets up the configuration. After that, each start reads the host's
 * Apollo toggle and passes it to the view manager. When the toggle is on, start registers a
 * MediaStore image observer once and fetches the watermark, whose response body goes to
 * WatermarkViewManager. Calling start before init does nothing.
 */
package x60

import android.provider.MediaStore
import b70.WatermarkHost
import com.didichuxing.apollo.sdk.Apollo
import com.didiglobal.watermark.lifecycle.ScreenShotObserver
import com.didiglobal.watermark.model.WatermarkRequest
import com.didiglobal.watermark.model.WatermarkResponse
import com.didiglobal.watermark.net.WatermarkApi
import com.didiglobal.watermark.net.WatermarkInterceptor
import com.didiglobal.watermark.utils.Logger
import com.didiglobal.watermark.view.WatermarkViewManager
import config.ConfigHolder
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The watermark SDK: with its toggle on, [start] fetches the driver's watermark and watches for
 * screenshots (new MediaStore images).
 */
object WatermarkManager {

    private const val TAG = "WatermarkManager"

    /**
     * Volatile so that a start on another thread sees the host set by init.
     */
    @Volatile
    private var host: WatermarkHost? = null
    private var observer: ScreenShotObserver? = null

    @JvmStatic
    fun init(host: WatermarkHost) {
        this.host = host
        ConfigHolder.init(host)
    }

    @JvmStatic
    fun start() {
        val host = host ?: return
        // The toggle is read on every start, and the view manager is told even when the toggle is
        // off.
        val enabled = Apollo.getToggle(host.getApolloKey()).allow()
        WatermarkViewManager.setEnabled(enabled)
        if (!enabled) {
            return
        }
        // The observer is created and registered only on the first enabled start. Later starts
        // reuse it and only fetch again.
        if (observer == null) {
            observer = ScreenShotObserver().also {
                host.getApplication().contentResolver.registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, it
                )
            }
        }
        fetchImage(host)
    }

    private fun fetchImage(host: WatermarkHost) {
        // A URL that cannot be parsed skips the fetch silently.
        val url = HttpUrl.parse(host.getImageUrl()) ?: return
        // Each fetch builds its own client and Retrofit instance, so every call runs through a new
        // interceptor.
        val client = OkHttpClient.Builder().addInterceptor(WatermarkInterceptor()).build()
        val api = Retrofit.Builder()
            .baseUrl(url.newBuilder().encodedPath("/").query(null).build())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WatermarkApi::class.java)
        val request = WatermarkRequest(
            host.getPhone(), host.getUserId(), host.getCityId(), host.getToken(),
            host.getVersionName(), host.getPlatformType(), host.getExtraParams()
        )
        api.fetchWatermarkImage(request).enqueue(object : Callback<WatermarkResponse> {
            override fun onResponse(call: Call<WatermarkResponse>, response: Response<WatermarkResponse>) {
                // A non-2xx response has a null body, and that null is passed on unchanged.
                WatermarkViewManager.update(response.body())
            }

            override fun onFailure(call: Call<WatermarkResponse>, t: Throwable) {
                // A failure is only logged and is not retried.
                Logger.info(TAG, "fetch failed: $t")
            }
        })
    }
}
