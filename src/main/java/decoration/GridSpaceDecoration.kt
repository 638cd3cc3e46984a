/*
 * Splits each row's horizontal space so that every column gives up the same total width. Vertical
 * space is added above every row except the first.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces a grid of spanCount columns: horizontal space between columns, vertical between rows. */
class GridSpaceDecoration(private val spanCount: Int, private val horizontal: Int, private val vertical: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // For example, spanCount 3 with horizontal 30 gives left/right of 0/20, 10/10 and 20/0 for
        // the three columns, 20 px each in total.
        outRect.left = column * horizontal / spanCount
        outRect.right = horizontal - (column + 1) * horizontal / spanCount
        if (position >= spanCount) {
            outRect.top = vertical
        }
    }
}
