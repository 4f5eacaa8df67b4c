/*
 * Describes where an image comes from: an asset, a file or content URI, or a resource id. Because
 * the constructors are private, instances are built through the companion factories. Both
 * constructors leave bitmap null and set tiling on, and setTile and enableTiling return the same
 * instance for chaining. The URI constructor URL-decodes file URIs whose path is missing on disk.
 */
package image.source

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class ImageSource {
    val bitmap: Bitmap?

    val uri: Uri?

    val resourceId: Int?

    private var tile = false

    var sourceWidth = 0
        private set
    var sourceHeight = 0
        private set
    var region: Rect? = null
        private set
    val isTile: Boolean
        get() = tile

    var isCached = false
        private set

    fun setTile(tile: Boolean): ImageSource {
        this.tile = tile
        return this
    }
    fun enableTiling(): ImageSource {
        return setTile(true)
    }

    private constructor(resId: Int) {
        bitmap = null
        uri = null
        resourceId = resId
        tile = true
    }

    private constructor(uri: Uri) {
        var uri = uri
        val uriString = uri.toString()
        // A file URI whose path does not exist may still be URL-encoded
        if (uriString.startsWith("file:///")) {
            if (!File(uriString.substring(7)).exists()) {
                try {
                    uri = Uri.parse(URLDecoder.decode(uriString, "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
        bitmap = null
        this.uri = uri
        resourceId = null
        tile = true
    }

    companion object {
        fun fromAsset(assetName: String): ImageSource {
            // Assets resolve under the android_asset file path, so they share the file URI
            // handling.
            return fromUri("file:///android_asset/$assetName")
        }

        fun fromUri(uri: String): ImageSource {
            return if (uri.contains("://")) {
                ImageSource(Uri.parse(uri))
            } else {
                ImageSource(Uri.parse("file:///" + if (uri.startsWith("/")) uri.substring(1) else uri))
            }
        }

        fun fromResource(resId: Int): ImageSource {
            return ImageSource(resId)
        }
    }
}
