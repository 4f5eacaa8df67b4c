/*
 * Callback contract that hands its implementer a non-null Bitmap.
 */
package app.imaging

import android.graphics.Bitmap

interface BitmapReadyListener {
    fun onBitmapReady(bitmap: Bitmap)
}
