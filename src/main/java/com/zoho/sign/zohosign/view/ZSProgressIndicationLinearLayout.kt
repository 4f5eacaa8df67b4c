/*
 * Draws a rounded-rectangle background inside a LinearLayout and strokes a progress line along its
 * border, covering the fraction of the border given by progressRatio. Styled attributes are read
 * once during construction. updateRects then derives the background bounds and four corner-arc
 * rectangles from the measured size, stroke width and corner radius. Each onDraw rebuilds the full
 * clockwise border path from those rectangles, cuts its leading fraction with PathMeasure, and
 * draws the track with that segment on top. Setters keep the paints in sync and request a redraw;
 * outside onMeasure, only progressBarWidth also recomputes geometry.
 */
package com.zoho.sign.zohosign.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlin.math.asin
import kotlin.math.pow
import kotlin.math.sqrt
import app.resources.ColorRes
import app.resources2.ProgressIndicationStyleable
import androidx.core.content.ContextCompat

class ZSProgressIndicationLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {



    private val bgRect = RectF()
    /**
     * The stroke is centred on the path, so updateRects insets every rectangle by half this width
     * to keep the stroke inside the view bounds.
     */
    var progressBarWidth = 0f
    set(value) {
        progressHalfWidth = value/2
        field = value
        progressPaint.strokeWidth = value
        // Uses the current width and height, which are 0 while the constructor runs, so the
        // rectangles are only final after onMeasure.
        updateRects(width, height)
        invalidate()
    }
    private var progressHalfWidth = 0f
    /**
     * Set only from the styled attribute. It is shared by the background corners, the four arc
     * rectangles and arcAngleBetween.
     */
    private var cornerRadius = 0f

    /**
     * Scales the measured border length in onDraw. For example, a ratio of 0.4 on a 500px path
     * draws 200px. Geometry is unaffected, so only a redraw is requested.
     */
    var progressRatio = 1.0f
    set(value) {
        field = value
        invalidate()
    }

    var bgColor = Color.LTGRAY // Default background color
    set(value) {
        field = value
        bgPaint.color = value
        invalidate()
    }
    var progressTrackColor = Color.GRAY // Color of the base path
    set(value) {
        field = value
        trackPaint.color = value
        invalidate()
    }
    var progressPathColor = Color.BLACK // Color of the progress segment
    set(value) {
        field = value
        progressPaint.color = value
        invalidate()
    }

    // --- Paints ---
    private val bgPaint = Paint()
    private val trackPaint = Paint()
    private val progressPaint = Paint()

    // --- Path Data ---
    // We only need one path object for the track
    private val progressPath = Path()
    // A second path to hold the segment to be drawn
    private val progressSegmentPath = Path()

    // --- Rectangles (Arcs) ---
    private val topLeftRect = RectF()
    private val topRightRect = RectF()
    private val bottomLeftRect = RectF()
    private val bottomRightRect = RectF()

    // PathMeasure to easily get a sub-path of a certain length
    private val pathMeasure = PathMeasure()



    private val attributeSet: AttributeSet? = attrs
    /**
     * Derived on every read from the current arc rectangles, so these points follow the latest
     * updateRects call.
     */
    private val progressStartPoint: PointF
        get() {
            return PointF(topLeftRect.right / 2,topLeftRect.top)
        }

    private val progressTopEndPoint: PointF
        get() {
            return PointF(topRightRect.right / 2,topRightRect.top)
        }

    private val progressRightEndPoint: PointF
        get() {
            return PointF(bottomRightRect.right,bottomRightRect.bottom / 2)
        }

    private val progressBottomEndPoint: PointF
        get() {
            return PointF(bottomLeftRect.right / 2,bottomLeftRect.bottom)
        }

    private val progressLeftEndPoint: PointF
        get() {
            return PointF(topLeftRect.left,topLeftRect.bottom / 2)
        }

    /**
     * All property initializers above run before this block, so the setters triggered by
     * initAttributes find their paints already created.
     */
    init {
        // LinearLayout skips onDraw by default, and without this call nothing custom would be
        // painted.
        setWillNotDraw(false)
        initAttributes()
        bgPaint.apply {
            style = Paint.Style.FILL_AND_STROKE
            color = bgColor
        }
        trackPaint.apply {
            style = Paint.Style.STROKE
            color = progressTrackColor
            // A stroke width of 0 draws the track as a one-pixel hairline whatever
            // progressBarWidth is.
            strokeWidth = 0f
        }
        progressPaint.apply {
            style = Paint.Style.STROKE
            color = progressPathColor
            // Round caps give the ends of a partial progress segment a rounded tip.
            strokeCap = Paint.Cap.ROUND
            strokeWidth = progressBarWidth
        }

    }

    /**
     * Finds the central angle of the chord between two points on a circle of radius cornerRadius,
     * using angle = 2·asin(chord / 2r). For example, a chord of r·√2 gives 90°. The chord must not
     * exceed 2·cornerRadius for asin to return a number.
     */
    private fun arcAngleBetween(startPoint: PointF, endPoint: PointF): Float {
        // Calculate distance between the two points (chord length)
        val distance = sqrt((endPoint.x - startPoint.x).pow(2) + (endPoint.y - startPoint.y).pow(2))

        // Calculate central angle using arcsin formula
        val radian: Float = 2* asin(distance / (2 * cornerRadius))

        return Math.toDegrees(radian.toDouble()).toFloat() // Angle in degrees
    }

    /**
     * Each assignment goes through its property setter, so paints are updated as values are read.
     * The TypedArray is recycled once all values are taken.
     */
    private fun initAttributes() {
        val attrsArray = context.theme.obtainStyledAttributes(
            attributeSet,
            ProgressIndicationStyleable.attributes,
            0, 0
        )
        progressRatio = attrsArray.getFloat(ProgressIndicationStyleable.progressRatio, 1.0f)
        cornerRadius = attrsArray.getDimension(ProgressIndicationStyleable.cornerRadius, 0f)
        // The background uses the styled color, falling back to the default track color
        bgColor = attrsArray.getColorStateList(ProgressIndicationStyleable.bgColor)?.defaultColor?:ContextCompat.getColor(context, ColorRes.defaultTrackColor)
        progressTrackColor = attrsArray.getColorStateList(ProgressIndicationStyleable.progressTrackColor)?.defaultColor?:ContextCompat.getColor(context, ColorRes.defaultTrackColor)
        progressPathColor = attrsArray.getColorStateList(ProgressIndicationStyleable.progressPathColor)?.defaultColor?:ContextCompat.getColor(context, ColorRes.defaultPathColor)
        // Assigned after cornerRadius so the updateRects call in its setter uses the styled
        // radius.
        progressBarWidth = attrsArray.getDimension(ProgressIndicationStyleable.progressBarWidth, 30f)
        attrsArray.recycle()

    }

    /**
     * Recalculates all rectangle boundaries based on view dimensions and corner radius.
     */
    private fun updateRects(w: Int, h: Int) {
        // Example with a 200×100 view, width 30 and radius 20. The padding is 15, so bgRect is
        // (15,15,185,85), topLeftRect is (15,15,55,55) and topRightRect is (145,15,185,55).
        val padding = progressBarWidth / 2
        // This rectangle defines the background's bounds
        bgRect.set(padding,padding,w.toFloat()-padding,h.toFloat() - padding)

        // These rectangles define the inner corner curves of the progress path
        topLeftRect.set(padding, padding, 2 * cornerRadius + padding,2 * cornerRadius + padding)
        topRightRect.set(w - 2 * cornerRadius - padding, padding, w - padding, 2 * cornerRadius + padding)
        bottomLeftRect.set(padding, h - 2 * cornerRadius  - padding, 2 * cornerRadius + padding, h - padding)
        bottomRightRect.set(w - 2 * cornerRadius - padding, h - 2 * cornerRadius - padding, w - padding, h - padding)

    }

    /**
     * Walks the border clockwise: across the top, then around the corners at 270°, 0°, 90° and
     * 180°, which in Android arcs are top, right, bottom and left. Each edge and arc stops early
     * once pathEndPoint falls inside it.
     */
    private fun buildProgressPath(path: Path, pathEndPoint: PointF = progressStartPoint) {
        // With the default end point this is true, so every early-return branch is skipped and the
        // whole loop is built.
        val isFirstLayout = pathEndPoint.x == progressStartPoint.x && pathEndPoint.y == progressStartPoint.y
        path.reset()
        path.moveTo(progressStartPoint.x, progressStartPoint.y)
        if (!isFirstLayout && pathEndPoint.x <= progressTopEndPoint.x) {
            path.lineTo(pathEndPoint.x, pathEndPoint.y)
            return
        }
        path.lineTo(progressTopEndPoint.x, progressTopEndPoint.y)
        if (!isFirstLayout && topLeftRect.contains(pathEndPoint.x,pathEndPoint.y)) {
            val angle = arcAngleBetween(PointF((topRightRect.right/2),topRightRect.top),pathEndPoint)
            // forceMoveTo is false, so the arc joins the previous line rather than starting a new
            // contour. This keeps the path as one continuous length for PathMeasure.
            path.arcTo(topRightRect,270f,angle,false)
            return
        }
        path.arcTo(topRightRect,270f,90f,false)
        if (!isFirstLayout && pathEndPoint.y <= progressRightEndPoint.y) {
            path.lineTo(pathEndPoint.x, pathEndPoint.y)
            return
        }
        path.lineTo(progressRightEndPoint.x, progressRightEndPoint.y)
        if (!isFirstLayout && bottomRightRect.contains(pathEndPoint.x,pathEndPoint.y)) {
            val angle = arcAngleBetween(PointF((bottomRightRect.right),bottomRightRect.bottom / 2),pathEndPoint)
            path.arcTo(bottomRightRect,0f,angle,false)
            return
        }
        path.arcTo(bottomRightRect,0f,90f,false)
        if (!isFirstLayout && pathEndPoint.x >= progressBottomEndPoint.x) {
            path.lineTo(pathEndPoint.x, pathEndPoint.y)
            return
        }
        path.lineTo(progressBottomEndPoint.x, progressBottomEndPoint.y)
        if (!isFirstLayout && bottomLeftRect.contains(pathEndPoint.x,pathEndPoint.y)) {
            val angle = arcAngleBetween(PointF(bottomLeftRect.right / 2,bottomLeftRect.bottom),pathEndPoint)
            path.arcTo(bottomLeftRect,90f,angle,false)
            return
        }
        path.arcTo(bottomLeftRect,90f,90f,false)
        if (!isFirstLayout && pathEndPoint.y >= progressLeftEndPoint.y) {
            path.lineTo(pathEndPoint.x, pathEndPoint.y)
            return
        }
        path.lineTo(progressLeftEndPoint.x, progressLeftEndPoint.y)
        if (!isFirstLayout && topLeftRect.contains(pathEndPoint.x,pathEndPoint.y)) {
            val angle = arcAngleBetween(PointF(topLeftRect.left,topLeftRect.bottom / 2),pathEndPoint)
            path.arcTo(topLeftRect,180f,angle,false)
            return
        }
        path.arcTo(topLeftRect,180f,90f,false)

    }


    /**
     * The background is drawn first so the track and segment paint over it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // --- Draw Background ---
        canvas.drawRoundRect(bgRect,cornerRadius, cornerRadius, bgPaint)

        // Rebuilt on every frame from the current rectangles, so a size change between frames is
        // picked up without further bookkeeping.
        buildProgressPath(progressPath)
        progressSegmentPath.reset() // Clear previous segment
        pathMeasure.setPath(progressPath, false)
        val segmentLength = pathMeasure.length * progressRatio
        // startWithMoveTo true makes the segment begin with its own moveTo at the path start, and
        // the cleared path holds only this frame's segment.
        pathMeasure.getSegment(0f, segmentLength, progressSegmentPath, true)

        // --- Draw Paths ---
        // Draw the full track first
        canvas.drawPath(progressPath, trackPaint)
        // Draw the progress segment on top
        canvas.drawPath(progressSegmentPath, progressPaint)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after the superclass stores the measured size, which is what updateRects reads
        // through measuredWidth and measuredHeight.
        updateRects(measuredWidth, measuredHeight)
    }
}
