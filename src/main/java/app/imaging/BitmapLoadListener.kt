/*
 * Callback contract that hands its implementer a Bitmap that may be null.
 */
package app.imaging

import android.graphics.Bitmap

internal interface BitmapLoadListener {
    fun onBitmapLoaded(bitmap: Bitmap?)
}
