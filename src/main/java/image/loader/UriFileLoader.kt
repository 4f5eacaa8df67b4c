/*
 * Maps a file: or scheme-less URI with an absolute path to a File, returning null for anything
 * else, including URIs that CacheUtils treats as android.resource.
 */
package image.loader

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import coil.request.Options
import image.util.CacheUtils

internal class UriFileLoader : ModelLoader<Uri, File> {

    override fun load(data: Uri, options: Options): File? {
        if (!data.isFileUri()) return null

        return when {
            data.scheme == ContentResolver.SCHEME_FILE -> data.path?.let(::File)
            else -> File(data.toString())
        }
    }

    /**
     * Returns 'true' if [this] is a 'file' or scheme-less URI with an absolute path.
     */
    private fun Uri.isFileUri(): Boolean {
        return !CacheUtils.isAndroidResourceUri(this) &&
                (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
                (path ?: "").startsWith('/') &&
                CacheUtils.firstPathSegment(this) != null
    }
}
