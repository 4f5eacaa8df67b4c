/*
 * Holds a document tied to its request by requestIdKey; its size defaults to -1 and its page count
 * to zero.
 */
package com.zoho.sign.zohosign.room.databasemodel

data class DatabaseDocument constructor(
    var documentId: String = "",
    var requestIdKey: String = "",
    var imageString: String = "",
    var documentName: String = "",
    var documentSize: Long = -1L,
    var documentOrder: String = "",
    var totalPages: Int = 0
)
