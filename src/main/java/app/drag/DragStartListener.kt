/*
 * Callback invoked with the RecyclerView view holder whose drag should begin.
 */
package app.drag

import androidx.recyclerview.widget.RecyclerView

interface DragStartListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
