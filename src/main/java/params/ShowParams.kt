/*
 * Mutable, serializable settings; every flag starts false and the nullable fields start null.
 */
package params

import java.io.Serializable

/** How the user-experience panel shows one reported event. */
class ShowParams : Serializable {
    var eventId: String? = null
    var type: Int? = null
    var isAutoShow: Boolean = false
    var isAutoClose: Boolean = false
    var isSupportQuickComment: Boolean = false
    var isCloseTouchOutside: Boolean = false
    /** Tracked when the panel closes without a report. */
    var omageAttrs: HashMap<String, Any?>? = null

    /**
     * Prints only eventId and type, leaving out the flags and the attribute map.
     */
    override fun toString() = "ShowParams(eventId=$eventId, type=$type)"
}
