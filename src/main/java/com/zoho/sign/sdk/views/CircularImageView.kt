package com.zoho.sign.sdk.views

import android.content.Context
import android.content.res.TypedArray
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

import androidx.appcompat.widget.AppCompatImageView

import resources.StyleableAttrs

/**
 *  This class displays an image in a circular format
 *
 *  Circular image view
 *
 *  @constructor Creates the instance of Circular image view
 *  @param context To get the context of the app
 *  @param attrs To get the attribute set
 */
open class CircularImageView @JvmOverloads  constructor(context : Context, attrs: AttributeSet? = null,
                                                   defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    /**
     * Applied to bitmapPaint on every draw, so changing it takes effect at the next draw.
     */
    private var colorFilter: ColorFilter
    companion object {
        private val DEFAULT_SCALE_TYPE : ScaleType = ScaleType.CENTER_CROP
        private val BITMAP_CONFIG : Bitmap.Config = Bitmap.Config.ARGB_8888
        private val DEFAULT_BORDER_COLOR = Color.parseColor("#F0F5F5")

    }
    var borderColor: Int = DEFAULT_BORDER_COLOR
        set(value) {
            // Skipping an equal value avoids a redundant invalidate.
            if (value == field)
                return
            field = value
            borderPaint.color = value
            invalidate()
        }
    var borderWidth: Int = 4
        set(value) {
            // The setter rebuilds the shader. Before init() has run, this only marks the setup as
            // pending.
            if (value == field) return
            field = value
            updateShader()
        }

    //region mBitmap : The bitmap which already loaded into an image view
    private var sourceBitmap: Bitmap? = createBitmapFromDrawable(drawable)
    //endregion

    //region Bitmap Shader : It represent the bitmap
    private var bitmapShader: BitmapShader? = null
    //endregion

    //region bitmapwidth : It represents the image width
    private var bitmapWidth : Int = 0
    //endregion

    //region bitmap height : It represents the image height
    private var bitmapHeight : Int = 0
    //endregion

    //region imageradius : radius of the image
    private var imageRadius : Float  = 0.toFloat()
    //endregion

    //region borderradius : It represents the border radius of the image
    private var borderRadius : Float = 0.toFloat()
    //endregion

    //region isReady : It represent the flag variable which indicate the whether the image view had been initialized or not
    private var isReady : Boolean = false
    //endregion

    //region pending setup : It represent the flag which indicate bitmap is ready to set or not in order to the view is initialized or not
    private var pendingSetup : Boolean = false
    //endregion

    //region imageBounds : It represents the image size
    private val imageBounds = RectF()
    //endregion

    //region viewBounds : It represents the image view size
    private val viewBounds = RectF()
    //endregion

    //region shader matrix : Matrix of shader
    private val shaderMatrix = Matrix()
    //endregion

    //region fillpaint : It represents the paint of the image view
    private val fillPaint = Paint()
    //endregion

    //region bitmap paint : paint of the bitmap which was already loaded into image view
    private val bitmapPaint = Paint()
    //endregion

    //region borderpaint : It represents the border paint of the image view
    private val borderPaint = Paint()
    //endregion

    //region fill color : It represents the fill color of the image view
    private val fillColor : Int

    //endregion
    //region colorfilter : colorfilter of the image view
    fun setImageColor(color:Int) {
        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        invalidate()
    }
    var selectedColorFilter : ColorFilter
        get() = colorFilter
        set(mColorFilter) {
            this.colorFilter = mColorFilter
        }
    //endregion
    //region init : initialize the image view

    private fun init(){
        // Calls super because the setScaleType override below never forwards, so this is the only
        // place the scale type is actually applied.
        super.setScaleType(DEFAULT_SCALE_TYPE)
        isReady = true
        // Replays an updateShader call that arrived before isReady was set, such as the
        // borderWidth assignment in the init block.
        if(pendingSetup) {
            updateShader()
            pendingSetup = false
        }
    }
    //endregion

    //region create bitmap from drawbale : create bitmap from drawable
    private fun createBitmapFromDrawable(drawable : Drawable?) : Bitmap?{
        if(drawable == null){
            return null
        }

        // Reuses the drawable's own bitmap without drawing a copy.
        if(drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        try {
            val bitmap : Bitmap
            // A ColorDrawable, or any drawable without an intrinsic size, is drawn into a 2x2
            // bitmap and the shader stretches it.
            bitmap = if (drawable is ColorDrawable || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0){
                Bitmap.createBitmap(2, 2, BITMAP_CONFIG)
            } else {
                Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, BITMAP_CONFIG)
            }
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        } catch(e : OutOfMemoryError){
            return null
        }
    }
    //endregion
    //region mBitmapPaint : paint of the bitmap
    fun getMBitmapPaint() : Paint {
        return bitmapPaint
    }
    //endregion
    //region mBorderPaint : border paint of the image view

    fun getMBorderPaint(): Paint {
        return borderPaint
    }
    //endregion
    //region update shader : update the shader of the bitmap
    private fun updateShader() {
        // Requests made before init() are deferred and replayed there.
        if (!isReady) {
            pendingSetup = true
            return
        }
        val bitmap = sourceBitmap
        if (bitmap == null) {
            return
        }
        // CLAMP repeats the bitmap's edge pixels wherever the shader extends past the bitmap.
        val tileMode = Shader.TileMode.CLAMP
        bitmapShader = BitmapShader(bitmap, tileMode, tileMode)
        with(fillPaint) {
            isAntiAlias = true
            color = fillColor
        }
        with(bitmapPaint) {
            isAntiAlias = true
            shader = bitmapShader
        }
        with(borderPaint) {
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = borderColor
            strokeWidth = borderWidth.toFloat()
        }
        bitmapHeight = bitmap.height
        bitmapWidth = bitmap.width
        // Width and height are 0 before the first layout. onSizeChanged calls this again with the
        // real size.
        viewBounds.set(0F, 0F, width.toFloat(), height.toFloat())
        // The stroke is centred on this radius, so its outer edge touches the view. For a 100x80
        // view with a border width of 4: min(38, 48) = 38, and the outer edge is at 40.
        borderRadius = Math.min((viewBounds.height() - borderWidth) / 2,
            (viewBounds.width() - borderWidth) / 2)
        // The image is inset by the full border width. For 100x80 with a border of 4, this gives
        // 92x72 and an imageRadius of 36, which is the stroke's inner edge (38 - 2).
        imageBounds.set((borderWidth).toFloat(), (borderWidth).toFloat(),
            viewBounds.width() - borderWidth,
            viewBounds.height() - borderWidth)
        imageRadius = Math.min(imageBounds.height() / 2, imageBounds.width() / 2)
        updateShaderMatrix()
        invalidate()
    }
    //endregion
    //region update shader matrix : update the shader matrix

    private fun updateShaderMatrix() {
        val scale: Float
        var dx = 0f
        var dy = 0f
        shaderMatrix.set(null)
        // Compares aspect ratios by cross-multiplying, without dividing. A wider bitmap is scaled
        // to the bounds' height and cropped horizontally. For a 200x100 bitmap in 92x72: 14400 >
        // 9200, so scale = 0.72, the scaled width is 144, and dx = -26.
        val valueOne = bitmapWidth * imageBounds.height()
        val valueTwo = imageBounds.width() * bitmapHeight
        if (valueOne > valueTwo) {
            scale = imageBounds.height() / bitmapHeight.toFloat()
            dx = ((imageBounds.width() - bitmapWidth * scale) * 0.5f)
        } else {
            scale = imageBounds.width() / bitmapWidth.toFloat()
            dy = ((imageBounds.height() - bitmapHeight * scale) * 0.5f)
        }
        shaderMatrix.setScale(scale, scale)
        // Adding 0.5 before toInt puts the offset on whole pixels, and borderWidth moves it to the
        // imageBounds origin. In the example above, -26 gives -25, plus 4 gives -21.
        shaderMatrix.postTranslate(((dx + 0.5f).toInt() + borderWidth).toFloat(),
            ((dy + 0.5f).toInt() + borderWidth).toFloat())
        // Not null here, because this is only called from updateShader after bitmapShader is
        // assigned.
        bitmapShader!!.setLocalMatrix(shaderMatrix)
    }
    //endregion
    //region get scale type : get the scale type of the image
    override fun getScaleType() : ScaleType {
        // Always reports CENTER_CROP, the only mode the shader matrix implements.
        return DEFAULT_SCALE_TYPE
    }
    //endregion
    //region ondraw : draws the content of the canvas.
    override fun onDraw(canvas: Canvas) {
        // With no drawable, neither the image nor the border is drawn.
        if (drawable == null) {
            return
        }
        bitmapPaint.colorFilter = colorFilter
        canvas.drawCircle(width / 2.0f, height / 2.0f, imageRadius, bitmapPaint)
        // A border width of 0 skips the border circle.
        if (borderWidth != 0) {
            canvas.drawCircle(width / 2.0f, height / 2.0f, borderRadius, borderPaint)
        }
    }
    //endregion
    //region on size changed : called when the size of the view has changed
    override fun onSizeChanged(w : Int, h : Int, oldw : Int, oldh : Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }
    //endregion
    //region setAdjustviewbounds : setup the adjust view bounds
    override fun setAdjustViewBounds(adjustViewBounds : Boolean) {
        // Only true is rejected. False is ignored and never reaches super.
        if (adjustViewBounds) {
            throw IllegalArgumentException("adjustViewBounds not supported.")
        }
    }
    //endregion
    //region set image bitmap : set the bitmap as an image in image view
    override fun setImageBitmap(bm : Bitmap?) {
        super.setImageBitmap(bm)
        sourceBitmap = bm
        updateShader()
    }

    //endregion
    //region set image drawable : set image drawable as an image in the image view
    override fun setImageDrawable(drawable : Drawable?) {
        super.setImageDrawable(drawable)
        sourceBitmap = createBitmapFromDrawable(drawable)
        updateShader()
    }

    //endregion
    //region set image resource : set the image resource as an image in the image view
    override fun setImageResource(resId : Int) {
        super.setImageResource(resId)
        // Reads the drawable that super has just resolved from the resource.
        sourceBitmap = createBitmapFromDrawable(drawable)
        updateShader()
    }

    //endregion
    //region set image uri : set image uri as an image in image view
    override fun setImageURI(uri : Uri?) {
        super.setImageURI(uri)
        sourceBitmap = createBitmapFromDrawable(drawable)
        updateShader()
    }
    //endregion
    //region set scale type : set the scale type of the image view
    override fun setScaleType(scaleType : ScaleType) {
        // Accepts only CENTER_CROP and does not forward it.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType))
        }
    }
    //endregion

    init {
        borderColor = DEFAULT_BORDER_COLOR
        val defaultBorderWidth : Int = 4
        val defaultFillColor : Int = Color.BLACK
        // Fully transparent, so the default SRC_ATOP filter leaves the image unchanged.
        val defaultSelectedColor : Int = Color.argb(0, 0, 0, 0)
        val attributes: TypedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.circularImageView,
            defStyle, 0)
        // The fallback of 4 is in raw pixels, not dp.
        borderWidth  = attributes.getDimensionPixelSize(StyleableAttrs.circularImageViewBorderWidth, defaultBorderWidth)
        borderColor = attributes.getColor(StyleableAttrs.circularImageViewBorderColor, borderColor)
        fillColor = attributes.getColor(StyleableAttrs.circularImageViewFillColor, defaultFillColor)
        val selectedColor = attributes.getColor(StyleableAttrs.circularImageViewSelectedColor, defaultSelectedColor)
        colorFilter = PorterDuffColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP)
        attributes.recycle()
        // Runs last so that isReady is set only after every attribute has been read.
        init()
    }
}
