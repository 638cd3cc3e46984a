/*
 * A shared concurrent map, so threads can read and store entries without locking.
 */
package cache

/** Query parameters already parsed, by URL. */
object UrlMapCache {
    val urlMaps: MutableMap<String, Map<String, String>> = java.util.concurrent.ConcurrentHashMap()
}
