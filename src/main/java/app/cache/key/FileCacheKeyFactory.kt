/*
 * Keys a file by its path, adding lastModified when enabled, e.g. /a.png:1700000000000.
 */
package app.cache.key

import java.io.File
import coil.request.Options

class FileCacheKeyFactory(private val addLastModifiedToFileCacheKey: Boolean) : CacheKeyFactory<File> {
    override fun cacheKey(data: File, options: Options) =
        if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
}
