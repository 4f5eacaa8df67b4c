/*
 * Declares decoding of rectangular parts of a large image: readSize reads its dimensions from a
 * Uri and may throw, while decodeRegion returns one area at a sample size.
 */
package app.imageloader

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import java.io.IOException

interface RegionDecoder {

    @Throws(PackageManager.NameNotFoundException::class, IOException::class)
    fun readSize(context: Context, uri: Uri): Point

    fun decodeRegion(sRect: Rect, sampleSize: Int): Bitmap

    fun recycle()

    fun isReady(): Boolean

}
