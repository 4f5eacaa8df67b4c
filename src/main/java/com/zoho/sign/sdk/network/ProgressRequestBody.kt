/*
 * Counts bytes as a request body is written and posts each running total, with the body's length,
 * to the callback on the main thread.
 */
package com.zoho.sign.sdk.network

import android.os.Handler
import android.os.Looper

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

internal class ProgressRequestBody(
    private val delegate: RequestBody,
    private val callback: ProgressCallback
) : RequestBody() {

    override fun contentLength(): Long {
        return delegate.contentLength()
    }

    // override contentType
    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    // override writeTo
    override fun writeTo(
        sink: BufferedSink
    ) {
        // Each writeTo call gets a fresh CountingSink, so a retried upload restarts its count at
        // zero.
        val countingSink = CountingSink(sink)
        val bufferedSink = countingSink.buffer()

        // The delegate writes into the buffer, and the flush below pushes any remaining buffered
        // bytes through CountingSink.
        delegate.writeTo(bufferedSink)

        // feed data to countingSink. flush afterwards
        bufferedSink.flush()
    }

    // implement countingSink
    private inner class CountingSink(delegate: Sink) :
        ForwardingSink(delegate) {

        private var uploaded = 0L
        /**
         * Taken from the delegate; OkHttp reports -1 when the length is unknown.
         */
        private val total: Long = contentLength()
        private val handler = Handler(Looper.getMainLooper())

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)

            uploaded += byteCount
            handler.post {
                callback.onProgress(uploaded, total)
            }
        }
    }
}
