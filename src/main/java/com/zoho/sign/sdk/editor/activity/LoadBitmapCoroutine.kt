/*
 * Decodes an image file, corrects its rotation and caps its size. Then, on the main thread, it
 * marks the view as the current dragged view and shows the bitmap on the editor field's view.
 * Decoding and scaling run on whatever dispatcher calls invoke, and only the view update moves to
 * Dispatchers.Main.
 */
package com.zoho.sign.sdk.editor.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import ec.EditorField
import gc.SignSDKUtils.copyBitmap
import gc.SignSDKUtils.rotateBitmapIfNeeded
import gc.SignSDKUtils.scaleBitmap
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadBitmapCoroutine(
    private val file: File,
    private val editorField: EditorField,
    private val activity: SignSDKDocumentEditorActivity,
    private val view: View
) {
    suspend operator fun invoke() {
        val bitmapRef = Ref.ObjectRef<Bitmap?>()
        bitmapRef.element =
            BitmapFactory.decodeFile(file.absolutePath).rotateBitmapIfNeeded(file.absolutePath)
        // If the rotation step yields null, fall back to a plain decode without rotation.
        if (bitmapRef.element == null) {
            bitmapRef.element = BitmapFactory.decodeFile(file.absolutePath)
        }
        // Caps the size through scaleBitmap with a limit of 1999, and a null bitmap stays null.
        bitmapRef.element = bitmapRef.element?.scaleBitmap(1999)
        withContext(Dispatchers.Main) {
            val resultBitmap = if (editorField.isBitmapField) {
                bitmapRef.element?.copyBitmap()
            } else {
                bitmapRef.element
            }
            if (resultBitmap != null) {
                activity.setCurrentDraggedView(view)
                activity.setBitmapOnView(editorField.getViewId(), resultBitmap, editable = true)
            }
        }
    }
}
