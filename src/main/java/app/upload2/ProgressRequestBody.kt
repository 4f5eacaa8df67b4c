package app.upload2

import com.zoho.sign.sdk.extension.orDefaultLong
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer
import okio.sink

/**
 * RequestBody wrapper that reports upload progress. writeTo routes the delegate's bytes through a
 * ProgressOutputStream over the sink, so each chunk the delegate writes yields an onProgress call
 * with the running count, the content length and uploadId. Type and length come from the delegate.
 */
class ProgressRequestBody(
    private val delegate: RequestBody?,
    private var progressListener: UploadProgressListener,
    private val uploadId: String,
) : RequestBody() {

    /**
     * Reads progressListener on each call, so the listener in the field at that moment receives
     * the event.
     */
    private val countingListener: UploadProgressListener = createCountingListener()

    private fun createCountingListener(): UploadProgressListener {
        return UploadProgressListener { bytesWritten, contentLength, uploadId ->
            progressListener.onProgress(bytesWritten,contentLength,uploadId)
        }
    }

    override fun contentLength(): Long {
        try {
            // If the delegate throws IOException the length becomes -1, which the output stream
            // reports as -1 progress.
            return delegate?.contentLength().orDefaultLong()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * @return Content type
     */
    override fun contentType(): MediaType? {
        return delegate?.contentType()
    }

    /**
     * Writes the bytes to the buffer
     * @param sink - BufferedSink buffered sink
     */
    override fun writeTo(sink: BufferedSink) {
        val bufferedSink = ProgressOutputStream(sink.outputStream(),
            countingListener, contentLength(),uploadId).sink().buffer()
        delegate?.writeTo(bufferedSink)
        // Flushing pushes the last buffered bytes through the progress stream into the sink;
        // without it the tail would stay in the buffer.
        bufferedSink.flush()
    }

}
