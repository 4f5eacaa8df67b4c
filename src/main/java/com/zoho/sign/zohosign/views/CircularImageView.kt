/*
 * Draws its image clipped to a circle with an optional ring border. It turns the current drawable
 * into a bitmap, wraps it in a clamped BitmapShader and paints a filled circle with it. Every
 * image setter and onSizeChanged refresh sourceBitmap and call updateShader, which rebuilds the
 * paints, radii and content area and then runs updateMatrix to center-crop the bitmap into that
 * area. Shader work requested during construction is deferred through viewReady and pendingUpdate
 * until init() runs. onDraw reuses the cached radii and applies selectedColorFilter on every pass,
 * so setImageColor only needs an invalidate.
 */
package com.zoho.sign.zohosign.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import resources.StyleableAttrs

open class CircularImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var sourceBitmap: Bitmap? = toBitmap(drawable)
    private var bitmapShader: BitmapShader? = null
    private var bitmapWidth = 0
    private var bitmapHeight = 0
    /**
     * circleRadius is the image circle inside the border, and borderRadius is the ring's
     * centerline; borderRadius is half a border width larger, so the stroke's inner edge meets the
     * image edge.
     */
    private var circleRadius = 0f
    private var borderRadius = 0f
    /**
     * Until init() sets viewReady, updateShader only records pendingUpdate so that init() can run
     * it once.
     */
    private var viewReady = false
    private var pendingUpdate = false
    private val contentRect = RectF()
    private val viewBounds = RectF()
    private val shaderMatrix = Matrix()
    private val backgroundPaint = Paint()
    val mBitmapPaint = Paint()
    val mBorderPaint = Paint()

    var borderColor: Int = 0
        set(value) {
            // Color does not affect geometry, so a change only repaints.
            if (value == field) {
                return
            }

            field = value
            mBorderPaint.color = value
            invalidate()
        }

    var borderWidth: Int = 0
        set(value) {
            // Width changes both radii and the content inset, so the whole shader setup is
            // rebuilt.
            if (value == field) {
                return
            }

            field = value
            updateShader()
        }

    private val backgroundColor: Int
    var selectedColorFilter: ColorFilter

    init {

        // Both setters run before viewReady is set, so updateShader only marks pendingUpdate here;
        // the attribute values read below override these defaults.
        borderColor = defaultBorderColor
        borderWidth = 4

        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.circularImageView, defStyle, 0)

        // Attribute indices: 0 border color, 1 border width, 2 background color, 3 selected color
        borderWidth = array.getDimensionPixelSize(1, 4)
        borderColor = array.getColor(0, borderColor)
        backgroundColor = array.getColor(2, Color.BLACK)
        // A fully transparent filter color with SRC_ATOP leaves the image unchanged until
        // setImageColor replaces it.
        val filterColor = array.getColor(3, Color.argb(0, 0, 0, 0))

        selectedColorFilter = PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_ATOP)

        array.recycle()

        // Must run last, because it marks the view ready and flushes any deferred updateShader.
        init()
    }

    private fun init() {
        super.setScaleType(defaultScaleType)

        sourceBitmap = toBitmap(drawable)
        viewReady = true

        // Before layout, width and height are 0, so this pass gives degenerate geometry;
        // onSizeChanged recomputes it with the real size.
        if (pendingUpdate) {
            updateShader()
            pendingUpdate = false
        }
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is drawn into a new bitmap at
     * its intrinsic size, or at 2x2 when it has no size, since a solid color is uniform anyway.
     * Out-of-memory or invalid-size errors yield null.
     */
    private fun toBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null

        return when (drawable) {
            is BitmapDrawable -> drawable.bitmap
            else -> try {
                // A drawable without an intrinsic size is drawn into 2x2 like a ColorDrawable.
                val bitmap = when {
                    drawable is ColorDrawable || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0 ->
                        Bitmap.createBitmap(2, 2, bitmapConfig)
                    else -> Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        bitmapConfig
                    )
                }

                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)

                bitmap
            } catch (e: OutOfMemoryError) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    private fun updateShader() {

        if (!viewReady) {
            pendingUpdate = true
            return
        }

        // With no bitmap, the previous shader and radii stay as they were.
        sourceBitmap ?: return

        bitmapShader = BitmapShader(
            sourceBitmap!!,
            Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )

        backgroundPaint.isAntiAlias = true
        backgroundPaint.color = backgroundColor

        mBitmapPaint.isAntiAlias = true
        mBitmapPaint.shader = bitmapShader

        mBorderPaint.style = Paint.Style.STROKE
        mBorderPaint.isAntiAlias = true
        mBorderPaint.color = borderColor
        mBorderPaint.strokeWidth = borderWidth.toFloat()

        bitmapHeight = sourceBitmap!!.height
        bitmapWidth = sourceBitmap!!.width

        viewBounds.set(0f, 0f, width.toFloat(), height.toFloat())

        // Example: a 100x80 view with borderWidth 4 gives borderRadius min(38, 48) = 38 and
        // contentRect (4,4)-(96,76), which is 92x72, so circleRadius is 36.
        borderRadius = ((viewBounds.height() - borderWidth) / 2).coerceAtMost(
            (viewBounds.width() - borderWidth) / 2
        )

        contentRect.set(
            borderWidth.toFloat(),
            borderWidth.toFloat(),
            viewBounds.width() - borderWidth,
            viewBounds.height() - borderWidth
        )
        circleRadius = (contentRect.height() / 2).coerceAtMost(contentRect.width() / 2)

        updateMatrix()
        invalidate()
    }

    private fun updateMatrix() {

        var scale: Float
        var dx = 0f
        var dy = 0f

        shaderMatrix.set(null)

        // Aspect ratios are compared by cross-multiplying. A relatively wider bitmap is scaled to
        // the content height and shifted left by half its overflow; otherwise it is scaled to the
        // width and shifted up. For example, 100x100 content and a 200x100 bitmap give scale 1 and
        // dx -50.
        if (bitmapWidth.times(contentRect.height()) > contentRect.width() * bitmapHeight) {
            scale = contentRect.height() / bitmapHeight.toFloat()
            dx = (contentRect.width() - bitmapWidth * scale) * 0.5f
        } else {
            scale = contentRect.width() / bitmapWidth.toFloat()
            dy = (contentRect.height() - bitmapHeight * scale) * 0.5f
        }

        shaderMatrix.setScale(scale, scale)
        // The offset is rounded to whole pixels, then moved by borderWidth so that it lines up
        // with contentRect.
        shaderMatrix.postTranslate(
            (dx + 0.5f).toInt() + borderWidth.toFloat(),
            (dy + 0.5f).toInt() + borderWidth.toFloat()
        )

        // bitmapShader is non-null here because updateShader creates it before calling this
        // method.
        bitmapShader!!.setLocalMatrix(shaderMatrix)
    }

    override fun getScaleType(): ImageView.ScaleType {
        return defaultScaleType
    }

    override fun setScaleType(scaleType: ImageView.ScaleType) {
        // Only CENTER_CROP is accepted, and accepting it changes nothing, since init() applies it
        // through super.
        if (scaleType != defaultScaleType) {
            throw IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType))
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Without a drawable nothing is drawn. The image and the ring share the view center, and
        // the ring is skipped at zero width.
        drawable ?: return

        mBitmapPaint.colorFilter = selectedColorFilter

        canvas.drawCircle((width / 2.0f), (height / 2.0f), circleRadius, mBitmapPaint)

        if (borderWidth != 0) {
            canvas.drawCircle((width / 2.0f), (height / 2.0f), borderRadius, mBorderPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    override fun setAdjustViewBounds(adjustViewBounds: Boolean) {
        // Only false is accepted, and it is not passed on to super.
        if (adjustViewBounds) {
            throw IllegalArgumentException("adjustViewBounds not supported.")
        }
    }

    /**
     * Each image setter stores the new source and rebuilds the shader; bitmaps are used as given,
     * while drawables go through toBitmap.
     */
    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        sourceBitmap = bm
        updateShader()
    }

    fun setImageColor(color: Int) {
        // The new tint is applied with SRC_ATOP when onDraw next sets it on mBitmapPaint.
        selectedColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        invalidate()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        sourceBitmap = toBitmap(drawable)
        updateShader()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        sourceBitmap = toBitmap(drawable)
        updateShader()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        sourceBitmap = toBitmap(drawable)
        updateShader()
    }

    companion object {
        private val defaultScaleType = ImageView.ScaleType.CENTER_CROP
        private val bitmapConfig = Bitmap.Config.ARGB_8888
        private val defaultBorderColor = Color.parseColor("#F0F5F5")
    }
}
