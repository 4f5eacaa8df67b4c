/*
 * Pushes the bitmap from a shared reference onto the anchor view, after passing it through
 * copyBitmap when useCopy is set. When the received editor is enabled, the bitmap also goes into
 * that editor's view model. A null bitmap does nothing.
 */
package com.zoho.sign.sdk.editor.activity

import android.graphics.Bitmap
import gc.SignSDKUtils
import gc.SignSDKUtils.copyBitmap
import kotlin.jvm.internal.Ref

internal class ApplyBitmapCoroutine(
    private val useCopy: Boolean,
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val activity: SignSDKDocumentEditorActivity
) {
    suspend operator fun invoke() {
        val resultBitmap: Bitmap? = if (useCopy) {
            bitmapRef.element?.copyBitmap()
        } else {
            bitmapRef.element
        }
        if (resultBitmap != null) {
            if (SignSDKUtils.isReceivedEditorEnabled()) {
                // Both calls assert that getAnchorView() is non-null, so an anchor view must be
                // set before invoking.
                activity.receivedDocumentEditorViewModel.setFieldBitmap(
                    activity.getAnchorView()!!.id,
                    resultBitmap
                )
            }
            activity.setBitmapOnView(activity.getAnchorView()!!.id, resultBitmap, editable = true)
        }
    }
}
