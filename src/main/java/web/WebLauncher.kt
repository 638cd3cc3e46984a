/*
 * Starts the hybrid activity with the URL as an extra; a null URL is passed through as is.
 */
package web

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didi.sdk.foundation.hybrid.view.HybridActivity

/** Opens a web page in the app's hybrid page. */
object WebLauncher {

    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        val intent = Intent(context, HybridActivity::class.java).putExtra(HybridActivity.EXTRA_URL, url)
        if (context !is Activity) {
            // Starting an activity from a non-Activity context, such as the application, requires
            // a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
