/*
 * Forwards the Boolean argument to the host's printForCompletedDocument.
 */
package com.zoho.sign.sdk.editor

internal class PrintCompletedReference(
    private val host: ZSSDKEditorActivity
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        this.host.printForCompletedDocument(p1)
    }
}
