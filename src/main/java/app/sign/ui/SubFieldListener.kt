/*
 * Receives trimmed name edits with their position, the id of a tapped sub-field, and a position to
 * remove.
 */
package app.sign.ui

interface SubFieldListener {
    fun onValueChanged(fieldValue: String, position: Int)
    fun onSubFieldSelected(selectedSubFieldId: Int)
    fun onRemoveRequested(removePosition: Int)
}
