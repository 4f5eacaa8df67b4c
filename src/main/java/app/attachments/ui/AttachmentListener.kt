/*
 * Declares the callbacks through which attachment rows report add, delete, retry, click and upload
 * actions; the adapter hands one instance, possibly null, to each bound holder.
 */
package app.attachments.ui

import com.zoho.sign.sdk.editor.model.DomainAttachmentModel

/**
 * Callbacks from the attachment list items; passed to [AttachmentAdapter.setListener].
 */
interface AttachmentListener {

    fun onAddAttachment()

    fun onAttachmentDelete(attachment: DomainAttachmentModel)

    fun onAttachmentRetry(attachment: DomainAttachmentModel)

    fun onAttachmentClick(attachment: DomainAttachmentModel)

    fun onUploadAttachment(uploadAttachmentModel: DomainAttachmentModel)
}
