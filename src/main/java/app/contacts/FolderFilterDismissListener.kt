/*
 * Defines a single-method callback for when a folder filter is dismissed.
 */
package app.contacts

fun interface FolderFilterDismissListener {
    fun onFilterDismissed()
}
