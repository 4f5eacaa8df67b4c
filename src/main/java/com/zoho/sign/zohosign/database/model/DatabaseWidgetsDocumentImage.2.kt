package com.zoho.sign.zohosign.database.model

import com.zoho.sign.zohosign.network.datatransferobject.NetworkMyRequest
import com.zoho.sign.zohosign.network.datatransferobject.NetworkRequest

/**
 * Only the first document's image stands for the request. A request with no documents gets a null
 * image instead of an index error.
 */
fun List<NetworkRequest>.asDatabaseWidgetsRequestDocumentImageModel(): List<DatabaseWidgetsDocumentImage> {
    return map {
        DatabaseWidgetsDocumentImage(
            requestId = it.requestId,
            image = if(it.documentIds.isEmpty()) null else it.documentIds[0].image_string,
            isMySign = false
        )
    }
}

/**
 * This is the same mapping for my requests, with isMySign set to true.
 */
fun List<NetworkMyRequest>.asDatabaseWidgetsMyRequestDocumentImageModel(): List<DatabaseWidgetsDocumentImage> {
    return map {
        DatabaseWidgetsDocumentImage(
            requestId = it.myRequestId,
            image = if(it.documentIds.isEmpty()) null else it.documentIds[0].imageString,
            isMySign = true
        )
    }
}
