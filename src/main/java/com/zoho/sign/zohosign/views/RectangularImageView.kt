/*
 * Reuses CircularImageView's shader, paints and color filter, but draws a rounded rectangle
 * instead of a circle. The rectangle is inset by cornerRadius on each side and has 4 dp corners.
 * The border stroke is painted first, then the image fill over it, which covers the stroke's inner
 * half.
 */
package com.zoho.sign.zohosign.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet

import utils.SignSDKUtils

class RectangularImageView(context: Context, attrs: AttributeSet) :
    CircularImageView(context, attrs) {
    private val defaultCornerRadius = 4f
    private val defaultRectBorderColor = Color.parseColor("#999999")

    private var borderColor3 = defaultRectBorderColor
    private var cornerRadius = 4f

    override fun onDraw(canvas: Canvas) {

        drawable ?: return

        mBitmapPaint.colorFilter = selectedColorFilter

        // This overrides whatever color the inherited borderColor setter put on the shared paint.
        mBorderPaint.color = borderColor3

        canvas.drawRoundRect(cornerRadius, cornerRadius, width - cornerRadius, height - cornerRadius,
            SignSDKUtils.dpToPx(4), SignSDKUtils.dpToPx(4), mBorderPaint)

        canvas.drawRoundRect(cornerRadius, cornerRadius, width - cornerRadius, height - cornerRadius,
            SignSDKUtils.dpToPx(4), SignSDKUtils.dpToPx(4), mBitmapPaint)
    }
}
