/*
 * Callback for list item dismissal and moves, given as integer positions.
 */
package app.drag

interface ItemTouchListener {
    fun onItemDismissed(position: Int)
    fun onItemMoved(fromPosition: Int, toPosition: Int)
}
