/*
 * Forwards a call to the activity's runEditorAction, holding only the activity reference.
 */
package com.zoho.sign.sdk.editor.activity

internal class RunActionCallback(private val activity: SignSDKDocumentEditorActivity) {
    fun runAction() {
        activity.runEditorAction()
    }
}
