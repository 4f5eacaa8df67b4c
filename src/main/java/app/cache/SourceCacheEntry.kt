/*
 * Cache entry that serves an already open buffered source and can fall back to opening a backing
 * file path when it holds no source.
 */
package app.cache

import java.io.File
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer
import image.util.CacheUtils

class SourceCacheEntry(
    source: BufferedSource,
    private var cacheDirectoryFactory: (() -> File)?,
    private val metadata: CacheEntry.Metadata?
) : CacheEntry() {
    private var source: BufferedSource?
    private var file: Path? = null
    /**
     * Set by close; after that, every openSource call fails its check with an
     * IllegalStateException.
     */
    private var closed: Boolean = false

    init {
        this.source = source
    }

    @Override
    public override fun getMetadata(): Metadata? {
        return metadata
    }

    private fun checkNotClosed() {
        check(!closed) { "closed" }
    }

    @Override
    @Synchronized
    public override fun openSource(): BufferedSource {
        checkNotClosed()
        // The field is read once into a local, so the null check and the return use the same
        // value. A source opened from the file is stored so later calls reuse it.
        var mSource = source
        if (mSource == null) {
            val fileSystem = getFileSystem()
            mSource = fileSystem.source(file!!).buffer()
            source = mSource
        }
        return mSource
    }

    fun getFileSystem(): FileSystem {
        return FileSystem.SYSTEM
    }

    @Override
    @Synchronized
    public override fun close() {
        // Marks the entry closed first, then quietly closes any held source and deletes the
        // backing path if one is set.
        closed = true
        val mSource = source
        if (mSource != null) {
            CacheUtils.closeQuietly(mSource)
        }
        if (file != null) {
            getFileSystem().delete(file!!)
        }
    }
}
