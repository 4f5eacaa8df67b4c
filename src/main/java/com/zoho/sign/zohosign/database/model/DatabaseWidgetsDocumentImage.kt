/*
 * Defines a cached widget document image record and builds lists of them from network requests and
 * my-requests. Each record keeps the first document's image string, or null when the request has
 * no documents. The flag marks which source list the record came from.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep
import com.zoho.sign.zohosign.network.datatransferobject.NetworkMyRequest
import com.zoho.sign.zohosign.network.datatransferobject.NetworkRequest

/**
 * imageString is nullable so that a request without documents stores null rather than an empty
 * string.
 */
@Keep
data class DatabaseWidgetsDocumentImage constructor(
        var imageId: String = "",
        var imageString:String? = "",
        var isPendingRequest:Boolean = false
)


/**
 * Maps each NetworkRequest to a record keyed by its requestId, with isPendingRequest false,
 * keeping input order and length.
 */
fun List<NetworkRequest>.asDatabaseWidgetsRequestDocumentImageModel(): List<DatabaseWidgetsDocumentImage> {
    return map {
        DatabaseWidgetsDocumentImage(
            imageId = it.requestId,
            imageString = if(it.documentIds.isEmpty()) null else it.documentIds[0].image_string,
            isPendingRequest = false
        )
    }
}

/**
 * Maps each NetworkMyRequest the same way but keys it by myRequestId and marks isPendingRequest
 * true.
 */
fun List<NetworkMyRequest>.asDatabaseWidgetsMyRequestDocumentImageModel(): List<DatabaseWidgetsDocumentImage> {
    return map {
        DatabaseWidgetsDocumentImage(
            imageId = it.myRequestId,
            imageString = if(it.documentIds.isEmpty()) null else it.documentIds[0].imageString,
            isPendingRequest = true
        )
    }
}
