/*
 * Shorthand lookups for a view and its descendants, using fixed ids from ResourceIds. Each
 * lookup's result is typed as the widget class expected at that id.
 */
package com.zoho.sign.sdk.editor

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.sign.sdk.views.ZSSDKZoomView
import com.zoho.sign.sdk.views.scalableImageView.ZSSDKScalableImageView
import app.resources.ResourceIds

/**
 * Same id as findView; only this variant's declared return type allows a missing view.
 */
fun View.findViewOrNull(): View? {
    return this.findViewById(ResourceIds.contentView)
}

fun View.findView(): View {
    return this.findViewById(ResourceIds.contentView)
}

fun View.findTextView(): TextView {
    return this.findViewById(ResourceIds.textView)
}

fun View.findImageView(): ImageView {
    return this.findViewById(ResourceIds.imageView)
}

/**
 * Same id as findImageView, but a missing view is allowed by the declared type.
 */
fun View.findImageViewOrNull(): ImageView? {
    return this.findViewById(ResourceIds.imageView)
}

fun View.findConstraintLayout(): ConstraintLayout {
    return this.findViewById(ResourceIds.constraintLayout)
}

fun View.findZoomView(): ZSSDKZoomView {
    return this.findViewById(ResourceIds.zoomView)
}

fun View.findScalableImageView(): ZSSDKScalableImageView {
    return this.findViewById(ResourceIds.scalableImageView)
}
