/*
 * Declares storage operations for attachment rows: observe all as LiveData, read them
 * synchronously, look one up by local id, insert, delete one, or clear all.
 */
package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData

interface AttachmentDao {
    fun observeAttachments(): LiveData<List<DatabaseAttachmentModel>>

    fun getAttachments(): List<DatabaseAttachmentModel>

    fun getAttachment(localId: String): DatabaseAttachmentModel?

    fun insertAttachments(attachments: List<DatabaseAttachmentModel>)

    fun insertAttachment(attachment: DatabaseAttachmentModel)

    fun clearAttachments()

    fun deleteAttachment(attachmentId: String)
}
