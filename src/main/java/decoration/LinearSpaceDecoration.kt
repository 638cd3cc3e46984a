/*
 * Gives each row only a leading offset: left when the layout manager is a horizontal
 * LinearLayoutManager, top otherwise. The last row gets no trailing space.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces a list's rows: edge before the first row, space between rows (pixels). */
class LinearSpaceDecoration(private val edge: Int, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val horizontal = (parent.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)?.orientation ==
            RecyclerView.HORIZONTAL
        // For example, edge 16 and space 8 put 16 px before the first row and 8 px before each
        // later row.
        val before = if (parent.getChildAdapterPosition(view) == 0) edge else space
        if (horizontal) outRect.left = before else outRect.top = before
    }
}
