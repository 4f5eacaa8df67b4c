/*
 * Handles a numeric value change for one field by formatting it with the given format and writing
 * the text to the field's view and overlay. It then refreshes the field in the received-document
 * view model unless the view model is read-only.
 */
package com.zoho.sign.sdk.editor.activity

import android.view.View
import gc.SignSDKUtils

internal class ValueChangeCallback(
    private val format: String,
    private val activity: SignSDKDocumentEditorActivity,
    private val fieldId: Int,
    private val view: View
) {
    fun onValueChange(newValue: Long) {
        val textVal = SignSDKUtils.formatTickText(newValue, format)
        activity.setTextOnView(fieldId, textVal)
        activity.updateFieldOverlay(view, fieldId, textVal)
        if (!activity.getViewModel().isReadOnly()) {
            activity.receivedDocumentEditorViewModel.refreshField(fieldId)
        }
    }
}
