/*
 * Declares deleting widget document images by a pending-request flag, fetching an image string by
 * id, which may be null, and upserting a list.
 */
package com.zoho.sign.zohosign.database.dao

import com.zoho.sign.zohosign.database.model.DatabaseWidgetsDocumentImage

interface WidgetsDocumentImageDao {

    fun deleteWidgetsDocumentImage(isForPendingRequest: Boolean)

    fun getImageStringFromWidgetsDocumentImage(imageID: String): String?

    fun upsertWidgetsDocumentImageList(widgetsDocumentImageList: List<DatabaseWidgetsDocumentImage>)

}
