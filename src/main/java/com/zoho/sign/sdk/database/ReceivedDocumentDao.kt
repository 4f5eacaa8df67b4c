/*
 * Declares access to stored received-document details: observe one by request id or all of them as
 * LiveData, insert a list, and delete.
 */
package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData

import com.zoho.sign.sdk.profile.entity.DatabaseReceivedDocumentDetails

interface ReceivedDocumentDao {
    fun observeReceivedDocument(myRequestId: String): LiveData<DatabaseReceivedDocumentDetails?>

    fun observeReceivedDocuments(): LiveData<List<DatabaseReceivedDocumentDetails>>

    fun insert(receivedDocumentDetails: List<DatabaseReceivedDocumentDetails>)

    fun delete()
}
