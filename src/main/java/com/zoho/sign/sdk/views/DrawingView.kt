package com.zoho.sign.sdk.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The drawing pad: strokes follow the finger with the current pen size and colour, and [drawn]
 * tells whether anything is on the pad.
 */
class DrawingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokes = mutableListOf<Pair<Path, Paint>>()
    private var currentPath: Path? = null
    private var lastX = 0f
    private var lastY = 0f
    private var penColor = Color.BLACK
    private var penWidth = 3 * resources.displayMetrics.density

    private val drawnState = MutableLiveData(false)
    val drawn: LiveData<Boolean> get() = drawnState

    /** Pen size in dp, for the strokes drawn from now on. */
    fun setPenSize(size: Int) {
        penWidth = size * resources.displayMetrics.density
    }

    /** Colour of the strokes drawn from now on. */
    fun setDefaultColor(color: Int) {
        penColor = color
    }

    fun clear() {
        strokes.clear()
        currentPath = null
        drawnState.value = false
        invalidate()
    }

    /** The pad as it shows now, at its laid-out size. */
    fun captureViewBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }

    private fun newPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = penColor
        strokeWidth = penWidth
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val path = Path().apply { moveTo(x, y) }
                currentPath = path
                strokes += path to newPaint()
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // Quadratic segments through the midpoints keep the stroke smooth.
                currentPath?.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP -> {
                currentPath?.lineTo(x, y)
                currentPath = null
                if (drawnState.value != true) drawnState.value = true
            }
            MotionEvent.ACTION_CANCEL -> currentPath = null
            else -> return false
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for ((path, paint) in strokes) {
            canvas.drawPath(path, paint)
        }
    }
}
