package app.upload2

import app.callback.ProgressListener
import com.zoho.sign.sdk.extension.orDefaultLong
import kotlin.math.ceil
import kotlin.math.roundToInt
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/**
 * ResponseBody wrapper that reports download progress as a percentage while the body is read.
 * source() wraps the delegate's source once in ProgressForwardingSource, which counts bytes on
 * each read and converts them to a percent of contentLength. Reports are throttled to jumps of
 * more than one point, or to 100. After a report above 99, lastProgress resets to 0 so a later run
 * starts fresh.
 */
class ProgressResponseBody(
    private val responseBody: ResponseBody?, private val progressListener: ProgressListener?,private val uploadId: String?,
) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null
    private var lastProgress = 0

    override fun contentLength(): Long {
        return responseBody?.contentLength().orDefaultLong()
    }

    override fun contentType(): MediaType? {
        return responseBody!!.contentType()
    }


    override fun source(): BufferedSource {
        // Cached, so repeated source() calls share one buffer and one byte count.
        if (bufferedSource == null)
            bufferedSource = responseBody?.source()?.wrapSource()?.buffer()
        return bufferedSource!!
    }

    private fun Source.wrapSource(): Source {
        return ProgressForwardingSource(this)
    }

    private inner class ProgressForwardingSource(delegate: Source) : ForwardingSource(delegate) {

        private var totalBytesRead: Long = 0
        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytesRead = super.read(sink, byteCount)

            // End of stream returns -1, which must not reduce the total.
            totalBytesRead += if (bytesRead != -1L) bytesRead else 0

            // End-of-stream reads yield 0, which never passes the reporting check below, unless the
            // length is unknown, in which case they yield 100.
            val length = responseBody!!.contentLength()
            val progress = if (bytesRead == -1L) {
                if (length < 0) 100 else 0
            } else if (length < 0) {
                0
            } else ceil((totalBytesRead * 100 / length).toDouble()).roundToInt()

            // From lastProgress 25, a read reaching 26 is skipped, while one reaching 27 reports
            // and stores 27.
            if ((progress - lastProgress > 1) || (progress == 100)) {
                progressListener?.downloadProgress(progress, uploadId.orEmpty())
                lastProgress = progress
                if (progress > 99)
                    lastProgress = 0
            }

            return bytesRead

        }
    }

}
