package com.zoho.sign.sdk.extension

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

/**
 * Shows the badge, with the number set on it, over [anchor], drawn inside [frame].
 */
fun BadgeDrawable.setupBadge(anchor: View, frame: FrameLayout) {
    isVisible = true
    BadgeUtils.attachBadgeDrawable(this, anchor, frame)
}

/**
 * Attaches the badge to [anchor] hidden: a single account has no count to show.
 */
fun BadgeDrawable.setupBadgeSingle(anchor: View, frame: FrameLayout) {
    isVisible = false
    BadgeUtils.attachBadgeDrawable(this, anchor, frame)
}
