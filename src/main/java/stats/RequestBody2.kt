/*
 * Stores an offline-hit int and an elapsed time in milliseconds through two setters; both values
 * start at zero.
 */
package stats

/** Load statistics of one intercepted request: served offline or not, and how long it took. */
class RequestBody2 {
    private var offlineHit = 0
    private var elapsedTime = 0L

    fun setOfflineHit(hit: Int) {
        offlineHit = hit
    }

    fun setElapsedTime(millis: Long) {
        elapsedTime = millis
    }
}
