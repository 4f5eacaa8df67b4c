/*
 * Displays one bitmap scaled to fit the view and centred, with a fixed-size square frame over it
 * and the area outside the frame shaded. layoutImage places both rectangles whenever the bitmap or
 * the view size changes. Touch drags move only the frame, clamped to the image.
 * getImageCoordinates maps the frame back to bitmap pixels by the inverse of the fit scale.
 * imageRect and frameRect are the state that these methods share.
 */
package com.zoho.accounts.zohoaccounts

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Shows the profile photo fitted to the view with a square crop frame over it. The user drags the
 * frame; [getImageCoordinates] gives the framed part in the bitmap's own pixels.
 */
class PhotoCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Set only through setBitmap, so each change also re-lays out and redraws the view.
     */
    var bitmap: Bitmap? = null
        private set

    private val imageRect = RectF()
    private val frameRect = RectF()
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    /**
     * Black at alpha 160 of 255, drawn over the image outside the frame.
     */
    private val shadePaint = Paint().apply { color = Color.argb(160, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val shadePath = Path()
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Before the view has a size, layoutImage returns early, and onSizeChanged places the image
     * later.
     */
    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        layoutImage()
        invalidate()
    }

    /** The framed square in bitmap pixels: x, y, width and height. */
    fun getImageCoordinates(): HashMap<String, Int> {
        val coordinates = HashMap<String, Int>()
        // Without a bitmap the map is empty and has no x, y, width or height keys.
        val image = bitmap ?: return coordinates
        // Example: a 2000-wide bitmap shown 1000 wide gives scale 2, so a frame left edge 250 view
        // pixels into the image maps to x = 500.
        val scale = image.width / imageRect.width()
        coordinates["x"] = ((frameRect.left - imageRect.left) * scale).toInt()
        coordinates["y"] = ((frameRect.top - imageRect.top) * scale).toInt()
        coordinates["width"] = (frameRect.width() * scale).toInt()
        coordinates["height"] = (frameRect.height() * scale).toInt()
        return coordinates
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutImage()
    }

    private fun layoutImage() {
        val image = bitmap ?: return
        // A view not yet measured has no area to fit into, so layout waits for onSizeChanged.
        if (width == 0 || height == 0) return
        // Fit-centre scale: for a 1000x800 view and a 2000x1000 bitmap, min(0.5, 0.8) = 0.5, so
        // the image is drawn 1000x500 at top 150.
        val scale = minOf(width.toFloat() / image.width, height.toFloat() / image.height)
        val imageWidth = image.width * scale
        val imageHeight = image.height * scale
        imageRect.set((width - imageWidth) / 2, (height - imageHeight) / 2, (width + imageWidth) / 2, (height + imageHeight) / 2)
        val side = minOf(imageWidth, imageHeight)
        // The frame starts centred, with a side equal to the image's shorter side. In the example
        // it spans 250..750 by 150..650, a full-height square. Dragging never changes this size.
        frameRect.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2, imageRect.centerX() + side / 2, imageRect.centerY() + side / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val image = bitmap ?: return
        canvas.drawBitmap(image, null, imageRect, bitmapPaint)
        shadePath.reset()
        // EVEN_ODD fills the image rectangle minus the frame rectangle, so only the area outside
        // the frame is darkened.
        shadePath.fillType = Path.FillType.EVEN_ODD
        shadePath.addRect(imageRect, Path.Direction.CW)
        shadePath.addRect(frameRect, Path.Direction.CW)
        canvas.drawPath(shadePath, shadePaint)
        canvas.drawRect(frameRect, framePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false without a bitmap lets the touch pass on to other views.
        if (bitmap == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // The frame moves with the finger but never leaves the image.
                val dx = (event.x - lastX).coerceIn(imageRect.left - frameRect.left, imageRect.right - frameRect.right)
                // Same clamp vertically. The range runs from the frame's gap to the image top
                // (zero or less) to its gap to the image bottom (zero or more), so coerceIn always
                // gets min <= max. Example: frame top 160 and image top 150 allow dy up to -10.
                val dy = (event.y - lastY).coerceIn(imageRect.top - frameRect.top, imageRect.bottom - frameRect.bottom)
                frameRect.offset(dx, dy)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
        }
        // Claiming ACTION_DOWN is what makes the following ACTION_MOVE events arrive here.
        return true
    }
}
