/*
 * Callback carrying a selected adapter position; RecipientAdapter passes it to each row holder.
 */
package app.sign.ui

interface SelectionListener {
    fun onPositionSelected(selectedPosition: Int)
}
