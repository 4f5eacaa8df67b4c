package com.zoho.sign.zohosign.util

import android.graphics.Bitmap

/**
 * The image to send for a profile save: the edited one, or [unchanged] when it still is the stored
 * default, so an untouched image is not uploaded again.
 */
fun bitmapOrDefault(current: Bitmap?, default: Bitmap?, unchanged: () -> Bitmap?): Bitmap? =
    if (current == default) unchanged() else current
