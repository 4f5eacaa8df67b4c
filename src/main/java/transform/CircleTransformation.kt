package transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import coil.size.Size

class CircleTransformation : Transformation {
    /**
     * Every instance has the same key, the fully qualified class name, which matches equals and
     * hashCode treating all instances as equal.
     */
    override fun key(): String = className

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // Example: a 200x100 input gives a 100x100 output with radius 50, drawn at offset (-50,
        // 0), so the sides are cropped.
        val minEdge = kotlin.math.min(input.width, input.height)
        val radius = minEdge / 2f

        // Square output bitmap sized to the shorter edge, with a config taken from the input
        val output = Bitmap.createBitmap(minEdge, minEdge, input.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)

        // Draw the circular mask; SRC_IN then keeps only the bitmap pixels inside it
        canvas.drawCircle(radius, radius, radius, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(
            input,
            radius - input.width / 2f,
            radius - input.height / 2f,
            paint
        )

        return output
    }

    override fun equals(other: Any?): Boolean = other is CircleTransformation

    override fun hashCode(): Int = javaClass.hashCode()

    private val className: String = CircleTransformation::class.java.name
}
