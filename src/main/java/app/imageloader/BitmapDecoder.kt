/*
 * Decodes the image a content Uri points to into a full Bitmap, and may throw if the source can't
 * be read.
 */
package app.imageloader

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import java.io.IOException

interface BitmapDecoder {
    @Throws(PackageManager.NameNotFoundException::class, IOException::class)
    fun decode(context: Context, uri: Uri): Bitmap
}
