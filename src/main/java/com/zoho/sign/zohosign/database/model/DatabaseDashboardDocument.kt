/*
 * Holds one dashboard document's metadata, and @Keep stops shrinking from removing or renaming it.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep

@Keep
data class DatabaseDashboardDocument(
    var isEditable: Boolean = false,
    var documentName: String = "",
    var documentSize: Long = -1,
    var documentOrder: String = "0",
    var totalPages: Int = 0,
    var documentId: String = ""
)
