package app.screen

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A simple spacing [RecyclerView.ItemDecoration] for grid layouts that support spacing around edges.
 * The spacing is applied to the left, right, top and bottom of the grid items.
 *
 * @param size        The spacing in pixels to be applied to the grid items.
 * @param edgeEnabled Whether spacing should be applied to the edges of the grid.
 * @param noSpacing   The spacing value for no spacing, defaults to 0.
 */
class GridSpacingDecoration(
    private val size: Int,
    private val edgeEnabled: Boolean = false,
    private val noSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * Sets the correct offsets for grid layouts. This method is generic to work for both [GridLayoutManager] and
     * [StaggeredGridLayoutManager].
     *
     * @param outRect   The [Rect] of the item.
     * @param position  The position of the item.
     * @param spanCount The number of columns (for [GridLayoutManager]) or the number of spans in a specific direction.
     */
    private fun applyGridOffsets(outRect: Rect, position: Int, spanCount: Int) {
        // Assumes each item takes one span. Example with size 12 and 3 spans, edge enabled:
        // left/right are 12/4, 8/8 and 4/12. Each item gets 16, and adjacent columns add up to a
        // 12 gap.
        val column = position % spanCount

        if (edgeEnabled) {
            // Integer division. Left of one column plus right of the previous one always equals
            // size.
            outRect.left = size - size * column / spanCount
            outRect.right = size * (column + 1) / spanCount
            // Only the first row gets a top offset. Every row gets a bottom offset, so the outer
            // top and bottom edges match the inner gaps.
            if (position < spanCount) {
                outRect.top = size
            }
            outRect.bottom = size
        } else {
            // Without edges the same 12/3 case gives 0/8, 4/4 and 8/0, so outer columns sit flush.
            outRect.left = size * column / spanCount
            outRect.right = size - size * (column + 1) / spanCount
            // Every row except the first gets a top offset.
            if (position >= spanCount) {
                outRect.top = size
            }
        }
    }

    /**
     * Sets the correct offsets for linear layouts (supports both vertical and horizontal).
     *
     * @param outRect     The [Rect] of the item.
     * @param position    The position of the item.
     * @param itemCount   The total number of items in the layout.
     * @param orientation The scroll orientation (horizontal or vertical).
     * @param isReversed  Whether the layout is reversed.
     */
    private fun applyLinearOffsets(
        outRect: Rect,
        position: Int,
        itemCount: Int,
        orientation: Int,
        isReversed: Boolean
    ) {
        val isFirst = position == 0
        val isLast = position == itemCount - 1
        // Outer sides use size only when edges are enabled, otherwise noSpacing.
        val edge = if (edgeEnabled) size else noSpacing
        val startSpacing = if (isFirst) edge else size
        // Only the start side carries size between items, so a gap is size plus noSpacing.
        val endSpacing = if (isLast) edge else noSpacing

        when (orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                // A reversed layout swaps which physical side counts as start and which as end.
                outRect.left = if (isReversed) endSpacing else startSpacing
                outRect.top = edge
                outRect.right = if (isReversed) startSpacing else endSpacing
                outRect.bottom = edge
            }
            LinearLayoutManager.VERTICAL -> {
                outRect.left = edge
                outRect.top = if (isReversed) endSpacing else startSpacing
                outRect.right = edge
                outRect.bottom = if (isReversed) startSpacing else endSpacing
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // GridLayoutManager extends LinearLayoutManager, so it must be matched first. Other layout
        // managers leave outRect untouched.
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                val position = parent.getChildAdapterPosition(view)
                val spanCount = layoutManager.spanCount
                applyGridOffsets(outRect, position, spanCount)
            }

            is LinearLayoutManager -> {
                val position = parent.getChildAdapterPosition(view)
                val orientation = layoutManager.orientation
                // Only reverseLayout flips item order; stackFromEnd just anchors items to the end.
                val isReversed = layoutManager.reverseLayout
                applyLinearOffsets(outRect, position, state.itemCount, orientation, isReversed)
            }

            is StaggeredGridLayoutManager -> {
                val position = parent.getChildAdapterPosition(view)
                val spanCount = layoutManager.spanCount
                applyGridOffsets(outRect, position, spanCount)
            }
        }
    }
}
