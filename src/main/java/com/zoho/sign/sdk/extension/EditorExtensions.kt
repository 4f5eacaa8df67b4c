package com.zoho.sign.sdk.extension

import android.content.res.Resources
import app.editor.FieldUtils
import app.resources.ArrayResources
import androidx.appcompat.widget.Toolbar
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.badge.ExperimentalBadgeUtils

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

/** Shows this badge on the toolbar's menu item, when the toolbar holds that item. */
@OptIn(ExperimentalBadgeUtils::class)
fun BadgeDrawable.setupToolbarMenuIfPresent(toolbar: Toolbar, menuItemId: Int) {
    if (toolbar.menu.findItem(menuItemId) != null) {
        BadgeUtils.attachBadgeDrawable(this, toolbar, menuItemId)
    }
}

/** The name formats a Name field offers, in the order the server counts them. */
fun Resources.getSecondaryStringList(): List<String> = getStringArray(ArrayResources.nameFormats).toList()
