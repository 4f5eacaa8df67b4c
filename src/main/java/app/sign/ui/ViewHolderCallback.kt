/*
 * Callback that receives a RecyclerView view holder once it is attached.
 */
package app.sign.ui

import androidx.recyclerview.widget.RecyclerView

interface ViewHolderCallback {
    fun onViewHolderAttached(viewHolder: RecyclerView.ViewHolder)
}
