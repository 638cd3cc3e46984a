/*
 * Rebuilds its children on every setTags call: it removes the old views, then adds one 11 sp text
 * view per tag, with padding in raw pixels. Passing null clears the row.
 */
package bv

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A row of tags, one text view each. */
class TagFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun setTags(tags: MutableList<TagItem>?) {
        removeAllViews()
        tags?.forEach { tag ->
            addView(TextView(context).apply {
                text = tag.text
                textSize = 11f
                setPadding(8, 2, 8, 2)
            })
        }
    }
}
