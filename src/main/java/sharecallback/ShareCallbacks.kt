/*
 * Nests one share callback interface that only extends the share SDK's IShareCallback.
 */
package sharecallback

import com.didi.onekeyshare.callback.IShareCallback

/** The app's share callbacks, handed to the share SDK. */
class ShareCallbacks {
    interface ShareCallback : IShareCallback
}
