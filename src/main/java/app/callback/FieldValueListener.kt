package app.callback

/**
 * FieldValueListener
 *
 * Callback interface used to notify when field values change
 */
interface FieldValueListener {

    /**
     * onFieldValueChanged
     *
     * Invoked whenever the value of a field changes.
     */
    fun onFieldValueChanged(value: Any, fieldType: String, requestCode: Int)

    /**
     * Invoked when a tag is selected.
     */
    fun onTagSelected(tag: String?, requestCode: Int)
}
