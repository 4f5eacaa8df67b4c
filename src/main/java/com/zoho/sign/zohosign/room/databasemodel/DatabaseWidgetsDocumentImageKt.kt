/*
 * Maps each Request to one image row. When the pending flag is set, the id comes from
 * my_request_id, and otherwise from request_id. The image string is taken from the first document.
 */
@file:JvmName("DatabaseWidgetsDocumentImageKt")

package com.zoho.sign.zohosign.room.databasemodel

import com.zoho.sign.zohosign.model.Request

fun List<Request>.asDatabaseWidgetsDocumentImageModel(isPendingRequest: Boolean = false): List<DatabaseWidgetsDocumentImage> {
    return map {
        // An empty document_ids list stores a null image string instead of throwing on index zero.
        DatabaseWidgetsDocumentImage(
            imageId = if(isPendingRequest) {it.my_request_id} else {it.request_id},
            imageString = if(it.document_ids.isEmpty()) null else {it.document_ids[0].image_string},
            isPendingRequest = isPendingRequest
        )
    }
}
