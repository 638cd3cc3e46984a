package push

import annotations.Keep

@Keep
interface OfflineListener {
    /**
     * Called with the new state: true when offline, false otherwise.
     */
    fun onOfflineChanged(isOffline: Boolean)
}
