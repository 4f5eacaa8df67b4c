package app.editor

import android.graphics.Bitmap

/**
 * The editor's field layer over the page pager, as the presenters drive it: redraws, page
 * selection and the values shown in placed fields.
 */
interface FieldLayoutController {

    fun refreshEditor()

    fun refreshEditorView()

    fun redrawFields()

    fun finishEditing()

    fun hideEditorDialog()

    fun reset()

    fun resetFieldValues()

    fun onPageSelected(position: Int)

    fun onPageRefreshRequested()

    fun onPageDetachRequested()

    fun updateFieldValue(pageIndex: Int, value: String)

    fun updateSignatureField(
        pageIndex: Int,
        signature: Bitmap,
        isSignFilled: Boolean,
        isDrawChanged: Boolean,
        isInitialFilled: Boolean,
        isSignUpdated: Boolean
    )
}
