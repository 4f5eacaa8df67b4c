/*
 * Wraps a byte array as a ByteBuffer that shares, rather than copies, its storage.
 */
package image.loader

import java.nio.ByteBuffer
import coil.request.Options

class ByteArrayByteBufferLoader : ModelLoader<ByteArray, ByteBuffer> {

    override fun load(data: ByteArray, options: Options) = ByteBuffer.wrap(data)
}
