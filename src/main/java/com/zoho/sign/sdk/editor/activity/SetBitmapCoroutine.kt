/*
 * Stores the referenced bitmap, scaled to the view model's maximum size, in the context holder,
 * and invokes the callback only after storing returns. A null bitmap is stored as null.
 */
package com.zoho.sign.sdk.editor.activity

import android.graphics.Bitmap
import gc.SignSDKUtils.scaleBitmap
import kotlin.jvm.internal.Ref

internal class SetBitmapCoroutine(
    private val activity: SignSDKDocumentEditorActivity,
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val callback: () -> Unit
){
    suspend operator fun invoke() {
        activity.getContextHolder().storeBitmap(
            bitmapRef.element?.scaleBitmap(activity.getViewModel().getMaxBitmapSize())
        )
        callback()
    }
}
