/*
 * Callbacks for setting a field value at a position, selecting a sub-field by id, and removing the
 * entry at a position.
 */
package app.sign.ui

interface FieldEditListener {
    fun updateFieldValue(fieldValue: String, position: Int)
    fun selectSubField(selectedSubFieldId: Int)
    fun removeAt(removePosition: Int)
}
