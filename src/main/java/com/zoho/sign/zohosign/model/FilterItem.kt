/*
 * Pairs a filter's display name with an image resource id, defaulting to empty text and -1.
 */
package com.zoho.sign.zohosign.model

import androidx.annotation.Keep

@Keep
data class FilterItem(
    var filterName: String = "",
    var filterImage: Int = -1
)
