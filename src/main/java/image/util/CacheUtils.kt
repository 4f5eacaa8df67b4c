/*
 * Stateless helpers for android.resource uris and their first path segment, a night-mode key for
 * configurations, quiet closing of streams, and locating the app cache folder.
 */
package image.util

import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import java.io.Closeable
import java.io.File

object CacheUtils {

    fun isAndroidResourceUri(uri: Uri): Boolean =
        uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE

    fun firstPathSegment(uri: Uri): String? = uri.pathSegments.firstOrNull()

    /** Keys resources by night mode, the part of the configuration that changes what they load. */
    fun configurationKey(configuration: Configuration): Int =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    /**
     * Checked exceptions from close are ignored, while runtime exceptions still propagate to the
     * caller.
     */
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (_: Exception) {
        }
    }

    /**
     * mkdirs runs on every call and its result is ignored, so an existing folder is returned
     * unchanged.
     */
    fun getCacheDir(context: Context): File = context.cacheDir.apply { mkdirs() }
}
