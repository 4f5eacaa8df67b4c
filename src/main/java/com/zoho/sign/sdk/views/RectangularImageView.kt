package com.zoho.sign.sdk.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet

import com.zoho.sign.sdk.extension.dpToPixels

/**
 *  This class displays an image in a rectangular format
 *
 *  Rectangular image view
 *
 *  @constructor Creates the instance of Rectangular image view
 *  @param context To get the context of the app
 *  @param attrs To get the attribute set
 */
class RectangularImageView(context : Context, attrs : AttributeSet) : CircularImageView(context, attrs) {

    //region borderColor : It represents the border color of the rectangular image view
    private val cornerRadius = 4f
    private val defaultBorderColor : Int = Color.parseColor("#999999")

    /**
     * Kept separate from the inherited borderColor and written into the shared border paint on
     * every draw.
     */
    private var rectangleBorderColor : Int = defaultBorderColor
    //endregion
    //region borderWidth : It represents the border width of the rectangular image view
    private var rectangleBorderWidth : Float = 4F
    //endregion
    //region onDraw : Performs the draw for the rectangular image view
    override fun onDraw(canvas : Canvas) {
        if (drawable == null) {
            return
        }
        // Uses the same colour filter as the circular view.
        getMBitmapPaint().colorFilter = selectedColorFilter
        getMBorderPaint().color = rectangleBorderColor
        // The border is drawn first. The bitmap drawn on the same rectangle then covers the inner
        // half of the centred stroke.
        canvas.drawRoundRect(rectangleBorderWidth, rectangleBorderWidth,
            width - rectangleBorderWidth, height - rectangleBorderWidth,
            dpToPixels(4), dpToPixels(4), getMBorderPaint())
        canvas.drawRoundRect(rectangleBorderWidth, rectangleBorderWidth,
            width - rectangleBorderWidth, height - rectangleBorderWidth,
            dpToPixels(4), dpToPixels(4), getMBitmapPaint())
    }
    //endregion
}
