package transform

import android.graphics.Bitmap
import coil.size.Size

/**
 * An interface for defining transformations to be applied to [Bitmap] instances.
 */
interface Transformation : coil.transform.Transformation {

    /**
     * A key that identifies the transformation.
     */
    fun key(): String

    override val cacheKey: String
        get() = key()
    /**
     * Applies the transformation to the given [Bitmap] and returns the transformed [Bitmap].
     *
     * @param input The original [Bitmap] to be transformed.
     * @param size The [Size] size passed in for the image.
     * @return A [Bitmap] representing the transformed image.
     */
    override suspend fun transform(
        input: Bitmap,
        size: Size
    ): Bitmap
}
