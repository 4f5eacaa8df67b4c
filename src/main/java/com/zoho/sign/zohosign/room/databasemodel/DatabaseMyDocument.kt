/*
 * Mutable record of one document within a request; fields default to empty strings, -1 size, zero
 * pages and a null offline status.
 */
package com.zoho.sign.zohosign.room.databasemodel

data class DatabaseMyDocument constructor(
    var documentId: String = "",
    var myRequestId: String = "",
    var imageString: String? = "",
    var documentName: String? = "",
    var documentSize: Long = -1L,
    var documentOrder: String? = "",
    var totalPages: Int = 0,
    var offlineStatus: String? = null
)
