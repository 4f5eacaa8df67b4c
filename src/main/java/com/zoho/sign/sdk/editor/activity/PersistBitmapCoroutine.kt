/*
 * Finalises a bitmap for the anchor view. It prepares the document file, stores the bitmap as the
 * preview and caches it under the view model's key when caching is enabled. It then sets the
 * bitmap as a persisted image on the view and clears the view's text.
 */
package com.zoho.sign.sdk.editor.activity

import android.graphics.Bitmap
import gc.SignSDKUtils
import gc.SignSDKUtils.copyBitmap
import kotlin.jvm.internal.Ref

internal class PersistBitmapCoroutine(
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
        activity.getViewModel().getDocumentFile()?.let { SignSDKUtils.prepareFile(it) }
        // This runs before the null check, so a null bitmap is also passed to setPreviewBitmap.
        activity.getViewModel().setPreviewBitmap(resultBitmap)
        if (resultBitmap != null) {
            if (activity.getViewModel().isCachingEnabled()) {
                activity.getContextHolder().cacheBitmap(
                    resultBitmap,
                    activity.getViewModel().getCacheKey()
                )
            }
            activity.setBitmapOnView(activity.getAnchorView()!!.id, resultBitmap, persistView = true)
            activity.setTextOnView(activity.getAnchorView()!!.id, "")
        }
    }
}
