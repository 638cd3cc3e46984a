/*
 * Tears down web views: each public method returns false for a null view; otherwise it runs detach
 * and then frees the view with destroy or release and returns true.
 */
package hybrid.util

import annotations.Export
import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView

class WebViewCleaner{

    companion object{

        // Pauses all audio/video playback and detaches the view from its parent
        private fun detach(view : WebView){
            // Loading this script URL runs it in the current page, pausing its audio and video
            // before the view is removed.
            view.loadUrl(JavascriptForPauseAllMedia)
            view.clearFocus()
            (view.parent as? ViewGroup)
                ?.removeView(view)
            view.removeAllViews()
        }

        @Export
        @JvmStatic
        fun destroy(view : WebView?):Boolean {
            return if(view == null) {
                false
            }else {
                detach(view)
                view.destroy()
                true
            }
        }

        @Export
        @JvmStatic
        fun destroyFusion(view : FusionWebView?):Boolean {
            return if(view == null) {
                false
            }else {
                detach(view)
                view.release()
                true
            }
        }
    }
}

/**
 * A javascript: URL that joins all audio and video elements into one array and pauses each,
 * logging any error so the loop goes on.
 */
private const val JavascriptForPauseAllMedia =
    "javascript:(function(){"+
            "Array.prototype.slice.call(document.getElementsByTagName('audio'))"+
            ".concat(Array.prototype.slice.call(document.getElementsByTagName('video')))"+
            ".forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});"+
            "})();"
