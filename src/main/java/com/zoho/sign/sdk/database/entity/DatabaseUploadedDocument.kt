/*
 * Uploaded document record in which only thumbnail can be null, while the other fields default to
 * empty, zero or false.
 */
package com.zoho.sign.sdk.database.entity

import androidx.annotation.Keep

@Keep
data class DatabaseUploadedDocument(
    var documentId: String="",
    var documentName: String="",
    var thumbnail: String? = null,
    var documentSize:Long=0,
    var isNewlyAdded:Boolean =false
)
