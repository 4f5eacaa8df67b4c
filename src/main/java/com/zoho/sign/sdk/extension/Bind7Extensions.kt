@file:JvmName("ZSSDKExtensionKt")

package com.zoho.sign.sdk.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.zoho.sign.zohosign.R

/** Binding adapter: shows [drawable], or the placeholder icon when the row has none. */
fun setImageOrPlaceholder(view: ImageView, drawable: Drawable?) {
    if (drawable != null) {
        view.setImageDrawable(drawable)
    } else {
        view.setImageResource(R.drawable.placeholder_icon)
    }
}

/** Binding adapter: puts [drawable] into a shapeable image view (null clears it). */
fun setShapeImageDrawable(view: ImageView, drawable: Drawable?) {
    view.setImageDrawable(drawable)
}
