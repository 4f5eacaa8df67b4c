/*
 * Declares the storage contract for upload-document rows, covering bulk insert, single-row update,
 * lookups by document id or local id, and deletes by id or by order. It also exposes a
 * status-filtered live list and a size query over several statuses. Three of the deletes are
 * suspend functions, so they must be called from a coroutine.
 */
package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData
import com.zoho.sign.sdk.extension.DocumentUploadStatus

interface DocumentDao {
    fun getAll(): List<DatabaseUploadDocumentModel>

    /**
     * With no argument, the live list is filtered on the replaced-document status value.
     */
    fun loadUploadedDocuments(
        status: String = DocumentUploadStatus.IS_REPLACED_DOCUMENT.status
    ): LiveData<List<DatabaseUploadDocumentModel>>

    fun insert(uploadDocumentModel: List<DatabaseUploadDocumentModel>)

    fun delete()

    /**
     * Unlike getByLocalId, this returns a non-null model.
     */
    fun getByDocumentId(documentId: String): DatabaseUploadDocumentModel

    fun getByLocalId(localId: String): DatabaseUploadDocumentModel?

    suspend fun deleteFromOrder(deleteFrom: Int)

    fun update(uploadDocumentModel: DatabaseUploadDocumentModel)

    suspend fun deleteByLocalId(localId: String)

    suspend fun deleteByDocumentId(documentId: String)

    /**
     * With no argument, sizes are gathered for both the uploaded and newly-uploaded statuses.
     */
    fun fetchAllUploadedDocumentSize(
        statusList: List<String> = listOf(
            DocumentUploadStatus.UPLOADED.status,
            DocumentUploadStatus.NEWLY_UPLOADED.status
        )
    ): List<Long>

}
