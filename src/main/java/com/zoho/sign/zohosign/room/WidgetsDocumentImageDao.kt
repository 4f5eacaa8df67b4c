/*
 * Room access to stored widget document images. It reads one image string by id, clears every row
 * that matches a pending-request flag, and upserts whole lists keyed by imageId.
 */
package com.zoho.sign.zohosign.room

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.zoho.sign.zohosign.room.databasemodel.DatabaseWidgetsDocumentImage

@Dao
interface WidgetsDocumentImageDao {

    /**
     * Returns null both when no row has this id and when the matching row stores a null
     * imageString.
     */
    @Query("select imageString from WidgetsDocumentImage where imageId = :imageID")
    fun getImageStringFromWidgetsDocumentImage(imageID: String) : String?

    @Query("delete from WidgetsDocumentImage where isPendingRequest =:isForPendingRequest")
    fun deleteWidgetsDocumentImage(isForPendingRequest: Boolean)

    /**
     * Rows whose imageId already exists are updated in place, and the others are inserted.
     */
    @Upsert(entity = DatabaseWidgetsDocumentImage::class)
    fun upsertWidgetsDocumentImageList(widgetsDocumentImageList: List<DatabaseWidgetsDocumentImage>)

}
