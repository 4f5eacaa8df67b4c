package app.screen

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * An [RecyclerView.ItemDecoration] that can be used by a list to add space around
 * the items in a [LinearLayoutManager]. When [edgeEnabled] is set, the first and
 * the last item get no spacing on their outer edge.
 */
class LinearSpacingDecoration(
    private val spacing: Int,
    private val edgeEnabled: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Applies offsets for horizontal linear layouts.
     */
    private fun applyHorizontalOffsets(outRect: Rect, parent: RecyclerView, view: View) {
        val position = parent.getChildAdapterPosition(view)
        // Without an adapter lastItem becomes -1, so no position matches it.
        val itemCount = parent.adapter?.itemCount ?: 0
        val lastItem = itemCount - 1

        when (position) {
            // With edgeEnabled the outer edge gets 0. Between items each side adds spacing, giving
            // a gap of twice spacing.
            0 -> outRect.left = if (edgeEnabled) 0 else spacing
            else -> outRect.left = spacing
        }

        when (position) {
            lastItem -> outRect.right = if (edgeEnabled) 0 else spacing
            else -> outRect.right = spacing
        }

        // The cross axis always gets no offset.
        outRect.top = 0
        outRect.bottom = 0
    }

    /**
     * Applies offsets for vertical linear layouts.
     */
    private fun applyVerticalOffsets(outRect: Rect, parent: RecyclerView, view: View) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        val lastItem = itemCount - 1

        when (position) {
            0 -> outRect.top = if (edgeEnabled) 0 else spacing
            else -> outRect.top = spacing
        }

        when (position) {
            lastItem -> outRect.bottom = if (edgeEnabled) 0 else spacing
            else -> outRect.bottom = spacing
        }

        outRect.left = 0
        outRect.right = 0
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Throws if the layout manager is missing or not a LinearLayoutManager.
        val layoutManager = parent.layoutManager as LinearLayoutManager

        // Any other orientation value leaves outRect unchanged.
        when (layoutManager.orientation) {
            LinearLayoutManager.HORIZONTAL -> applyHorizontalOffsets(outRect, parent, view)
            LinearLayoutManager.VERTICAL -> applyVerticalOffsets(outRect, parent, view)
        }
    }
}
