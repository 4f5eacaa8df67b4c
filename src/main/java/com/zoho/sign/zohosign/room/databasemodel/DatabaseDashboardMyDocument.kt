/*
 * Holds one document of a dashboard request; its size defaults to -1 and its page count to zero
 * until set.
 */
package com.zoho.sign.zohosign.room.databasemodel

data class DatabaseDashboardMyDocument constructor(
    var documentId: String = "",
    var myRequestId: String = "",
    var imageString: String = "",
    var documentName: String = "",
    var documentSize: Long = -1L,
    var documentOrder: String = "",
    var totalPages: Int = 0,
    var offlineStatus: String? = null
)
