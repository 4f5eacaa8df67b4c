/*
 * Has the same fields as the dashboard document, but carries imageString in place of isEditable.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep

@Keep
data class DatabaseDashboardMyDocument(
    var imageString: String = "",
    var documentName: String = "",
    var documentSize: Long = -1,
    var documentOrder: String = "0",
    var totalPages: Int = 0,
    var documentId: String = ""
)
