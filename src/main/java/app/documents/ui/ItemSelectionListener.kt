/*
 * Declares the callback that receives the position of a selected item.
 */
package app.documents.ui

interface ItemSelectionListener {
    fun onItemSelected(position: Int)
}
