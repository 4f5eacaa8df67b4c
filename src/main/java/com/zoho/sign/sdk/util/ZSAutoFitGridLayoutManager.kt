/*
 * Fits as many columns of the given width into a RecyclerView grid as its padded space allows,
 * never fewer than one. The span count is worked out in onLayoutChildren, after the view has a
 * size. recalculateOnPreDraw forces another layout pass once the view is about to draw.
 */
package com.zoho.sign.sdk.util

import android.content.Context
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ZSAutoFitGridLayoutManager(context: Context?, columnWidth: Int, inBetweenSpacing: Int) :
    GridLayoutManager(context, 1) {
    /**
     * Stays 0 until a positive width is set, and no span count is worked out while it is 0.
     */
    private var columnWidth = 0
    private val spacing = inBetweenSpacing
    private var needsRecalculation = true

    init {
        setColumnWidth(columnWidth)
    }

    /**
     * Widths of zero or less are ignored, and so is a width equal to the current one, so neither
     * triggers a recalculation.
     */
    private fun setColumnWidth(newColumnWidth: Int) {
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth
            needsRecalculation = true
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        if (needsRecalculation && columnWidth > 0) {
            // Uses the axis that columns lie across: width for vertical lists and height for
            // horizontal ones, each without padding.
            val totalSpace =
                if (orientation == RecyclerView.VERTICAL) width - paddingStart - paddingEnd else height - paddingTop - paddingBottom
            var spanCount = Math.max(1, totalSpace / columnWidth)
            // Takes spacing into account with one decrement. With space 1000 and width 300 the
            // first count is 3; spacing 20 needs 940 and keeps 3, while spacing 60 needs 1020 and
            // drops to 2.
            if (totalSpace < spanCount * columnWidth + (spanCount - 1) * spacing && spanCount > 1) {
                spanCount--
            }
            setSpanCount(spanCount)
            needsRecalculation = true
        }
        super.onLayoutChildren(recycler, state)
    }

    // Requests a new layout pass right before the next draw
    fun recalculateOnPreDraw(recyclerView: RecyclerView) {
        recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first, so it runs only for the next draw.
                recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                requestLayout()
                // Returning true lets the current draw go ahead.
                return true
            }
        })
    }
}
