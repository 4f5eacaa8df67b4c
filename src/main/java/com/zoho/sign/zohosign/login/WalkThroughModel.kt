/*
 * Holds one walkthrough page's image resources, title and description text.
 */
package com.zoho.sign.zohosign.login

import androidx.annotation.Keep

@Keep
data class WalkThroughModel(
    var pngImageResId: Int = -1,
    val svgImageResId: Int,
    val title: String,
    val description: String
)
