package com.zoho.sign.sdk.views.scalableImageView

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import image.source.ImageSource

/**
 * Shows a page image scaled to fit the view, from whichever of bitmap, uri or resource id the
 * [ImageSource] holds.
 */
class ZSSDKScalableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setImage(imageSource: ImageSource) {
        val bitmap = imageSource.bitmap
        val uri = imageSource.uri
        val resourceId = imageSource.resourceId
        when {
            bitmap != null -> setImageBitmap(bitmap)
            uri != null -> context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?.let { setImageBitmap(it) }
            resourceId != null -> setImageResource(resourceId)
        }
    }
}
