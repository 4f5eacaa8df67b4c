/*
 * Implements DrawingSurface by drawing through one Canvas onto a single Bitmap, which is ARGB_8888
 * unless another is passed in. encode compresses the current pixels into a byte array. All draw
 * calls share Paint objects cached per color, so getPaint resets style and stroke width on every
 * call. The stroke methods inset their shapes by half the rounded thickness so the stroke stays
 * inside the given bounds.
 */
package graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt

open class BitmapSurface(
    private val width: Int, private val height: Int, private val image: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
) : DrawingSurface {
    private val canvas = Canvas(image)
    /**
     * Keyed by color only, so a cached Paint keeps whatever style and width the previous call set.
     */
    private val paintCache = LinkedHashMap<Int, Paint>()
    private fun toRectF(x: Int, y: Int, width: Int, height: Int) =
        RectF(x.toFloat(), y.toFloat(), (x + width).toFloat(), (y + height).toFloat())
    /**
     * Names are upper-cased and unknown ones fall back to PNG; "jpeg" gives JPEG, while "gif"
     * makes valueOf throw and so yields PNG.
     */
    private fun parseCompressFormat(format: String): Bitmap.CompressFormat {
        return runCatching { Bitmap.CompressFormat.valueOf(format.uppercase()) }.getOrDefault(Bitmap.CompressFormat.PNG)
    }

    override fun encode(format: String, quality: Int): ByteArray {
        val outputStream = ByteArrayOutputStream()
        // Quality is clamped, so 150 is passed as 100 and -5 as 0.
        image.compress(parseCompressFormat(format), quality.coerceIn(0..100), outputStream)

        return outputStream.toByteArray()
    }

    override fun strokeRect(x: Int, y: Int, width: Int, height: Int, color: Int, thickness: Double) {
        // The stroke is centred on the edge, so each side moves inward by half the thickness;
        // thickness 5.0 gives 2.5, which rounds to 3.
        val thicknessFloor = (thickness / 2).roundToInt()

        canvas.drawRect(
            Rect(
                x + thicknessFloor,
                y + thicknessFloor,
                x + width - thicknessFloor,
                y + height - thicknessFloor
            ), getPaint(color, Paint.Style.STROKE, thickness)
        )
    }

    override fun fillRect(x: Int, y: Int, width: Int, height: Int, color: Int) {
        canvas.drawRect(
            Rect(x, y, width + x, height + y),
            getPaint(color)
        )
    }

    override fun strokeRoundRect(x: Int, y: Int, width: Int, height: Int, borderRadius: Int, color: Int, thickness: Double) {
        val floatBorderRadius = borderRadius.toFloat()
        val thicknessFloor = (thickness / 2).roundToInt()
        // toRectF takes a size rather than edges, so the size shrinks by both insets; thickness
        // 4.0 gives inset 2 and a size 4 smaller.
        val newThicknessDouble = thicknessFloor * 2

        canvas.drawRoundRect(
            toRectF(
                x + thicknessFloor,
                y + thicknessFloor,
                width - newThicknessDouble,
                height - newThicknessDouble
            ),
            floatBorderRadius,
            floatBorderRadius,
            getPaint(color, Paint.Style.STROKE, thickness)
        )
    }

    override fun fillRoundRect(x: Int, y: Int, width: Int, height: Int, borderRadius: Int, color: Int) {
        val floatBorderRadius = borderRadius.toFloat()

        canvas.drawRoundRect(
            toRectF(x, y, width, height),
            floatBorderRadius,
            floatBorderRadius,
            getPaint(color)
        )
    }

    /**
     * Returns a shared, mutated Paint; fills get stroke width 0.
     */
    protected fun getPaint(color: Int, paintStyle: Paint.Style = Paint.Style.FILL, thickness: Double = 0.0): Paint {
        return paintCache.getOrPut(color) {
            Paint().apply {
                this.color = color
            }
        }.also {
            if (it.style != paintStyle) {
                it.style = paintStyle
            }

            // Always overwritten so a previous stroke's thickness does not carry into this call.
            it.strokeWidth = thickness.toFloat()
        }
    }
}
