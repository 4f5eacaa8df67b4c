package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep

/**
 * imageString may be null or empty; both mean no image.
 */
@Keep
data class DatabaseWidgetsDocumentImage constructor(
        var imageId: String = "",
        var imageString:String? = "",
        var isPendingRequest:Boolean = false
)
