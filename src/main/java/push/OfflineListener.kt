/*
 * Declares one callback that receives the new offline state as a boolean.
 */
package push

import androidx.annotation.Keep

@Keep
interface OfflineListener {
    fun onOfflineChanged(isOffline: Boolean)
}
