/*
 * Adapts a DiskLruCache to the Cache interface: every caller key is hashed to an MD5 hex string
 * before it reaches the disk cache, and every entry holds two files, index 0 for metadata and
 * index 1 for data. Editors and snapshots from the disk cache are wrapped so callers see only
 * paths, commit, abort and close. A snapshot can open an editor and an editor's commit yields a
 * snapshot, so the two wrappers hand off to each other. A null from the disk cache passes through
 * as null.
 */
package app.diskcache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/** A cache which uses a file system to read and write files. */
class FileCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher,
) : Cache {

    companion object

    /**
     * valueCount of 2 must match the two index constants kept in each wrapper below.
     */
    private val diskCache =
        DiskLruCache(
            fileSystem = fileSystem,
            directory = directory,
            cleanupDispatcher = cleanupDispatcher,
            maxSize = maxSize,
            appVersion = 1,
            valueCount = 2,
        )

    override fun edit(key: String): CacheEditor? {
        val editor = diskCache.edit(hashKey(key))
        return if (editor == null) {
            null
        } else {
            EditorWrapper(editor)
        }
    }

    override fun snapshot(key: String): CacheSnapshot? {
        val snapshot = diskCache.get(hashKey(key))
        return if (snapshot == null) {
            null
        } else {
            SnapshotWrapper(snapshot)
        }
    }

    override fun clear() {
        diskCache.evictAll()
    }

    override fun remove(key: String): Boolean {
        return diskCache.remove(hashKey(key))
    }

    /**
     * The same key always gives the same 32-character hex name, whatever its length or characters,
     * so edit, snapshot and remove reach one entry.
     */
    private fun hashKey(key: String) = key.encodeUtf8().md5().hex()

    private class EditorWrapper(private val editor: DiskLruCache.DiskLruEditor) : CacheEditor {

        override val metadata: Path
            get() = editor.file(ENTRY_METADATA)

        override val data: Path
            get() = editor.file(ENTRY_DATA)

        override val snapshot: CacheSnapshot?
            get() {
                // Each read of this property calls commitAndGet again, so reading it is what
                // commits the edit.
                val snapshot = editor.commitAndGet()
                return if (snapshot == null) {
                    null
                } else {
                    SnapshotWrapper(snapshot)
                }
            }

        override fun abort() {
            editor.abort()
        }

        // These indices are repeated in SnapshotWrapper and must stay equal there, or metadata and
        // data paths would swap between writing and reading.
        companion object {
            private const val ENTRY_METADATA = 0
            private const val ENTRY_DATA = 1
        }
    }

    private class SnapshotWrapper(private val snapshot: DiskLruCache.DiskLruSnapshot) : CacheSnapshot {

        override val metadata: Path
            get() = snapshot.file(ENTRY_METADATA)

        override val data: Path
            get() = snapshot.file(ENTRY_DATA)

        override val edit: CacheEditor?
            get() {
                val editor = snapshot.edit()
                return if (editor == null) {
                    null
                } else {
                    EditorWrapper(editor)
                }
            }

        /**
         * Closes the wrapped disk snapshot; the caller owns this and must close it when done.
         */
        override fun close() {
            snapshot.close()
        }

        companion object {
            private const val ENTRY_METADATA = 0
            private const val ENTRY_DATA = 1
        }
    }
}
