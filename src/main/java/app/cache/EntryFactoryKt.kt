/*
 * Top-level factories that build cache entries: two wrap an open buffered source in a
 * SourceCacheEntry whose cache directory comes from a lambda over the context, and one wraps a
 * file path in a FileCacheEntry. From Java, all three appear as overloads named create.
 */
package app.cache

import android.content.Context
import java.io.Closeable
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import image.util.CacheUtils

@JvmName("create")
fun SourceCache(source: BufferedSource, context: Context): CacheEntry {
    return SourceCacheEntry(
        source,
        { CacheUtils.getCacheDir(context) },
        null
    )
}

@JvmName("create")
fun SourceCache(
    source: BufferedSource,
    context: Context,
    metadata: CacheEntry.Metadata?
): CacheEntry {
    return SourceCacheEntry(
        source,
        { CacheUtils.getCacheDir(context) },
        metadata
    )
}

@JvmName("create")
fun FileCache(
    file: Path,
    fileSystem: FileSystem = FileSystem.SYSTEM,
    diskCacheKey: String? = null,
    closeable: Closeable? = null
): CacheEntry {
    return FileCacheEntry(file, fileSystem, diskCacheKey, closeable, null)
}
