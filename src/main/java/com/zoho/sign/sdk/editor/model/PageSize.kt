/*
 * Holds a page's integer width and height, both defaulting to 0.
 */
package com.zoho.sign.sdk.editor.model

import androidx.annotation.Keep

@Keep
data class PageSize(val width: Int = 0,
                    val height: Int = 0)
