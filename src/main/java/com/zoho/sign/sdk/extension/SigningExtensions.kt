package com.zoho.sign.sdk.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.TextPaint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

/** Sample text drawn on each font style's tab. */
private const val STYLE_SAMPLE_TEXT = "Aa"

/** Text size, in sp, of a typed signature or initial drawn by [renderTextBitmap]. */
private const val RENDER_TEXT_SIZE_SP = 50f

/**
 * Draws [text] on a transparent bitmap just large enough for it, with a quarter of the text size
 * as margin on each side so the swashes of script fonts are not cut.
 */
private fun drawTextOnBitmap(text: String, typeface: Typeface, textSize: Float, color: Int): Bitmap {
    val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        this.typeface = typeface
        this.textSize = textSize
        this.color = color
    }
    val margin = ceil(textSize / 4).toInt()
    val metrics = paint.fontMetrics
    val width = ceil(paint.measureText(text)).toInt() + 2 * margin
    val height = ceil(metrics.descent - metrics.ascent).toInt() + 2 * margin
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    Canvas(bitmap).drawText(text, margin.toFloat(), margin - metrics.ascent, paint)
    return bitmap
}

/** The style tab's sample: "Aa" in the font style at [styleIndex], [textSize] pixels high, in the theme's text colour. */
fun createTextImageBitmap(context: Context, styleIndex: Int, textSize: Float): Bitmap =
    drawTextOnBitmap(
        STYLE_SAMPLE_TEXT,
        SelectTextImageFontStyle.entries[styleIndex].getTypeface(context),
        textSize,
        context.resolveThemeColor(android.R.attr.textColorPrimary),
    )

/**
 * Lays the text view out in the font style at [styleIndex] (at most the screen's width wide, as
 * high as its text) and draws it into a bitmap; null when there is nothing to draw.
 */
fun AppCompatTextView.createTextBitmap(context: Context, styleIndex: Int): Bitmap? {
    typeface = SelectTextImageFontStyle.entries[styleIndex].getTypeface(context)
    measure(
        View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
    )
    if (measuredWidth <= 0 || measuredHeight <= 0) return null
    layout(0, 0, measuredWidth, measuredHeight)
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

/** The text in [style] and [color] at 50 sp; null for blank text. */
fun String.renderTextBitmap(context: Context, style: SelectTextImageFontStyle, color: Int): Bitmap? {
    if (isBlank()) return null
    val textSize = RENDER_TEXT_SIZE_SP * context.resources.displayMetrics.scaledDensity
    return drawTextOnBitmap(this, style.getTypeface(context), textSize, color)
}
