package app.crash2

import java.io.ByteArrayOutputStream

/**
 * A [ByteArrayOutputStream] that drops writes which would make it exceed [MAX_SIZE].
 */
class BoundedByteArrayStream : ByteArrayOutputStream() {

    companion object {
        /**
         * Maximum allowed buffer size (100,000 bytes).
         */
        private const val MAX_SIZE = 100_000
    }

    /**
     * Writes the given byte array to the stream only if the combined size
     * does not exceed [MAX_SIZE].
     *
     * @param b The byte array to be written.
     */
    override fun write(b: ByteArray) {
        // All or nothing: at 99,990 bytes an 11-byte array is dropped, while a 10-byte one fills
        // the buffer to exactly 100,000.
        if (size() + b.size > MAX_SIZE) return
        super.write(b)
    }
}
