package app.swipe

import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.k_2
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
class DragSwipeCallback(private val adapter: ItemTouchListener) : k_2.e_2() {

    /**
     * Grid and staggered grid layouts allow dragging only; every other layout manager gets the
     * drag-plus-swipe flags.
     */
    override fun k(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.f0_2
    ): Int {
        return if (recyclerView.layoutManager is GridLayoutManager || recyclerView.layoutManager is StaggeredGridLayoutManager) {
            // Drag in all four directions, no swipe.
            k_2.e_2.t(15, 0)
        } else {
            // Drag up/down, swipe to the start/end.
            k_2.e_2.t(3, 48)
        }
    }

    override fun q(): Boolean {
        return true
    }

    override fun y(
        recyclerView: RecyclerView,
        source: RecyclerView.f0_2,
        target: RecyclerView.f0_2
    ): Boolean {
        // A move between holders whose p() values differ is refused, and the adapter is not told.
        if (source.p() != target.p()) {
            return false
        }
        adapter.onItemMoved(source.m(), target.m())
        return true
    }

    override fun B(viewHolder: RecyclerView.f0_2, direction: Int) {
        adapter.onItemDismissed(viewHolder.m())
    }


    /**
     * The swipe drawing in u() lowers the alpha, so it is reset to 1 here so a reused view is not
     * left faded.
     */
    override fun c(recyclerView: RecyclerView, viewHolder: RecyclerView.f0_2) {
        super.c(recyclerView, viewHolder)

        viewHolder.a.alpha = 1.0f

        if (viewHolder is RecipientActionListener)
            viewHolder.onPrimaryAction()
    }


    /**
     * Any non-zero state, whether drag or swipe, notifies the holder. A null holder fails the type
     * check and is skipped.
     */
    override fun A(viewHolder: RecyclerView.f0_2?, actionState: Int) {
        // 0 is the idle state.
        if (actionState != 0) {
            if (viewHolder is RecipientActionListener)
                viewHolder.onSecondaryAction()
        }
        super.A(viewHolder, actionState)
    }


    override fun u(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.f0_2,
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
                var alpha: Float = 1f - (Math.abs(dX) / viewHolder.a.width)
                viewHolder.a.alpha = alpha
                viewHolder.a.translationX = dX
            }
            else -> super.u(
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

    override fun r(): Boolean = false

    companion object {
        const val DEFAULT_SPAN = 8
    }
}
