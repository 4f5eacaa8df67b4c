/*
 * Single-method callback receiving bytes written, total length and the upload id.
 */
package app.upload2

fun interface UploadProgressListener {
    fun onProgress(bytesWritten: Long, contentLength: Long, uploadId: String)
}
