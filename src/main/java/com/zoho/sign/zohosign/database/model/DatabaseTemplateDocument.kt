/*
 * Holds one template document's stored fields as a plain data record, with a default for every
 * property.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep

/**
 * documentSize defaults to -1 and totalPages to 0, so a bare instance is still valid.
 */
@Keep
data class DatabaseTemplateDocument constructor(
        var documentId: String = "",
        var templateId: String = "",
        var imageString: String = "",
        var documentName: String = "",
        var documentSize: Long = -1L,
        var documentOrder:String = "",
        var totalPages:Int = 0
)
