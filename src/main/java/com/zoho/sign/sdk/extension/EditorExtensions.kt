package com.zoho.sign.sdk.extension

import android.content.res.Resources
import app.editor.FieldUtils

/**
 * Height of the editor's page pager as a percentage: a page drawn at [widthFactor] percent of a
 * pager [viewPagerWidth] pixels wide, relative to the device's width (the resources' screen width
 * when [deviceWidth] is not known yet).
 */
fun Resources.scaledPageHeight(widthFactor: Float, viewPagerWidth: Int, deviceWidth: Int): Float {
    val width = if (deviceWidth > 0) deviceWidth else displayMetrics.widthPixels
    if (width <= 0) return widthFactor
    return widthFactor * viewPagerWidth / width
}

/** The icon of the action type at this position of [ActionType]'s entries. */
fun Int.getIconResId(): Int = FieldUtils.getActionIconRes(toActionType()?.type.orEmpty())
