/*
 * Output stream wrapper that forwards every write to the given stream and then reports the running
 * byte count with uploadId. When total is negative, meaning an unknown length, it reports -1 for
 * both counts.
 */
package app.upload2

import java.io.OutputStream

class ProgressOutputStream(
    outputStream: OutputStream?,
    private val listener: UploadProgressListener,
    private val total: Long,
    private var uploadId: String
): OutputStream() {

    private var out: OutputStream? = outputStream
    private var bytesWritten : Long = 0

    override fun write(b: ByteArray, off: Int, len: Int) {
        out!!.write(b, off, len)
        if (total < 0) {
            listener.onProgress(-1, -1, uploadId)
        } else {
            // Adds len capped at the array size; a 4096-byte array written with len 1000 adds
            // 1000.
            bytesWritten += if (len < b.size) len else b.size
            listener.onProgress(bytesWritten, total, uploadId)
        }


    }

    override fun write(b: Int) {
        out!!.write(b)
        if (total < 0) {
            listener.onProgress(-1, -1, uploadId)
        }  else {
            bytesWritten++
            listener.onProgress(bytesWritten, total, uploadId)
        }
    }

    override fun close() {
        out?.close()
    }
    override fun flush() {
        out?.flush()
    }
}
