package files

import java.io.File

object FileUtils {

    /**
     * Copies a file, or a folder with all its content, to target; files already there are
     * overwritten. Throws when source does not exist.
     */
    fun copy(source: File, target: File) {
        source.copyRecursively(target, overwrite = true)
    }

    /**
     * Deletes a file, or a folder with all its content.
     */
    fun delete(file: File) {
        file.deleteRecursively()
    }
}
