/*
 * Holds one captured page's image paths, rotation, crop points and filter type; only pointList has
 * no default.
 */
package com.zoho.sign.zohosign.docscanner.model

import androidx.annotation.Keep
import jg.CropPoint

@Keep
internal data class CapturedImageDetails(
    var savedImagePath: String = "",
    var cropImagePath: String = "",
    var filterImagePath : String = "",
    var degreeRotated : Int = 0,
    var pointList: MutableList<CropPoint>?,
    var filterType : Int = 1
)
