/*
 * Callback that reports a chosen item position together with a sheet flag.
 */
package app.contacts

interface BottomSheetSelectionListener {
    fun onItemSelected(selectedItemPosition: Int, currentBottomSheetFlag: Int)
}
