package app.swipe

import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.drag.ItemTouchListener
import app.recipient.ui.RecipientActionListener

/**
 * An ItemTouchHelper Callback class used to drag/swipe items in a RecyclerView.
 * If the RecyclerView's layout manager is a grid/staggered grid layout, the item can only be dragged, in any direction.
 * On the rest of the layouts, the item can be dragged up/down or swiped to a side.
 *
 * View holders that implement the RecipientActionListener are notified when an item gets selected
 * and when it is cleared.
 */
class DragSwipeCallback(private val adapter: ItemTouchListener) : ItemTouchHelper.Callback() {

    /**
     * Grid and staggered grid layouts allow dragging only; every other layout manager gets the
     * drag-plus-swipe flags.
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        return if (recyclerView.layoutManager is GridLayoutManager || recyclerView.layoutManager is StaggeredGridLayoutManager) {
            // Drag in all four directions, no swipe.
            ItemTouchHelper.Callback.makeMovementFlags(15, 0)
        } else {
            // Drag up/down, swipe to the start/end.
            ItemTouchHelper.Callback.makeMovementFlags(3, 48)
        }
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // A move between holders whose view types differ is refused, and the adapter is not told.
        if (source.itemViewType != target.itemViewType) {
            return false
        }
        adapter.onItemMoved(source.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismissed(viewHolder.bindingAdapterPosition)
    }


    /**
     * The swipe drawing in onChildDraw() lowers the alpha, so it is reset to 1 here so a reused view is not
     * left faded.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        viewHolder.itemView.alpha = 1.0f

        if (viewHolder is RecipientActionListener)
            viewHolder.onPrimaryAction()
    }


    /**
     * Any non-zero state, whether drag or swipe, notifies the holder. A null holder fails the type
     * check and is skipped.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // 0 is the idle state.
        if (actionState != 0) {
            if (viewHolder is RecipientActionListener)
                viewHolder.onSecondaryAction()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }


    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        when (actionState) {
            // Swipe state.
            1 -> {
                // The view fades as it slides. For example, dX = -300 on a 1200 px wide view gives
                // 1 - 300/1200 = 0.75, and a full-width swipe reaches 0.
                var alpha: Float = 1f - (Math.abs(dX) / viewHolder.itemView.width)
                viewHolder.itemView.alpha = alpha
                viewHolder.itemView.translationX = dX
            }
            else -> super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    override fun isLongPressDragEnabled(): Boolean = false

    companion object {
        const val DEFAULT_SPAN = 8
    }
}
