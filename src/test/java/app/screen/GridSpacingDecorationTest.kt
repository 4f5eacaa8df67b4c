/*
 * Lays out a 300 by 300 RecyclerView of fixed 10-pixel views under a given layout manager, then
 * asks GridSpacingDecoration for each child's offsets in adapter order. A three-column grid with
 * edge spacing checks how the spacing is split between neighbouring columns. A reversed vertical
 * list checks which side receives the first item's start spacing.
 */
package app.screen

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GridSpacingDecorationTest {

    /**
     * Every holder is a bare 10 by 10 view, so all items used here fit on screen and are laid out
     * in one pass.
     */
    private class Items(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(10, 10)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = count
    }

    private fun offsets(manager: RecyclerView.LayoutManager, decoration: GridSpacingDecoration, count: Int): List<Rect> {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = manager
        list.adapter = Items(count)
        list.measure(
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 300, 300)
        // A fresh State is enough because the decoration is called directly here, not through a
        // layout pass.
        val state = RecyclerView.State()
        // Ordered by adapter position, whatever order the layout added the children in.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .sortedBy { list.getChildAdapterPosition(it) }
            .map { child -> Rect().also { decoration.getItemOffsets(it, child, list, state) } }
    }

    @Test
    fun gridWithEdgesSharesTheSpacingAcrossColumnsAndLinearReversedSwapsEnds() {
        // Six items fill two rows of three, so item 3 starts the second row at column 0 and
        // repeats the first column's side offsets while getting no top offset.
        val grid = offsets(GridLayoutManager(RuntimeEnvironment.getApplication(), 3), GridSpacingDecoration(12, edgeEnabled = true), 6)
        // Columns get 12/4, 8/8 and 4/12; only the first row has a top offset.
        assertEquals(listOf(12 to 4, 8 to 8, 4 to 12, 12 to 4), grid.take(4).map { it.left to it.right })
        assertEquals(listOf(12, 12, 12, 0), grid.take(4).map { it.top })

        // Three items in a reversed vertical list, so item 0 is laid out at the bottom.
        val reversed = offsets(
            LinearLayoutManager(RuntimeEnvironment.getApplication(), LinearLayoutManager.VERTICAL, true),
            GridSpacingDecoration(8, edgeEnabled = false, noSpacing = 2),
            3
        )
        // Reversed: the first item's start spacing (edge = noSpacing) goes to the bottom.
        assertEquals(2, reversed[0].bottom)
        assertEquals(2, reversed[0].top)
        assertEquals(8, reversed[1].bottom)
    }
}
