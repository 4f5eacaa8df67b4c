/*
 * Receives the saved signature and initial bitmaps with a reason, or a reset notice.
 */
package app.cloud.confirm

import android.graphics.Bitmap

interface SignatureCallback {
    fun onSignatureSaved(signatureBitmap: Bitmap, initialBitmap: Bitmap, reason: String)

    fun onReset()
}
