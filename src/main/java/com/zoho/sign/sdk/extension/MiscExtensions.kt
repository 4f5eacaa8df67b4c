package com.zoho.sign.sdk.extension

import android.content.res.Resources

/**
 * A field's stored font size (in the document's points) as the size shown in the editor, in sp:
 * the page is drawn [viewPagerWidth] pixels wide for [imagePointWidth] points.
 */
fun scaleFontSize(resources: Resources, fontSize: Float, viewPagerWidth: Int, imagePointWidth: Int): Float {
    if (viewPagerWidth <= 0 || imagePointWidth <= 0) return fontSize
    return fontSize * viewPagerWidth / imagePointWidth / resources.displayMetrics.scaledDensity
}

/** The reverse of [scaleFontSize]: a size shown in the editor, in sp, as the document's points. */
fun fontSizeToSp(resources: Resources, fontSize: Float, viewPagerWidth: Int, imagePointWidth: Int): Float {
    if (viewPagerWidth <= 0 || imagePointWidth <= 0) return fontSize
    return fontSize * resources.displayMetrics.scaledDensity * imagePointWidth / viewPagerWidth
}
