/*
 * Callbacks that report a selected, changed or removed position as an Int index.
 */
package app.cloud.confirm

interface PagePositionListener {
    fun onPositionSelected(position: Int)
    fun onPositionChanged(position: Int)

    fun onPositionRemoved(position: Int)
}
