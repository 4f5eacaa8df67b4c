/*
 * Binds one attachment card in the list from a DomainAttachmentModel, in one of two modes.
 * bindSigned stores the signed flag and the listener, fills the title, page count and status icon,
 * then runs the thumbnail, status, size, progress and action steps in that order. bind stores only
 * the listener and runs the thumbnail step (for uploaded statuses only), then the status, progress
 * and action steps. The listener and isSigned fields outlive a bind on a recycled holder, and the
 * click lambdas read both when a tap happens. The upload status string decides which views show
 * and which listener callback a tap reaches.
 */
package app.attachments

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.zoho.sign.sdk.editor.model.DomainAttachmentModel
import com.zoho.sign.sdk.extension.DocumentUploadStatus
import com.zoho.sign.sdk.extension.bytesToMb
import com.zoho.sign.sdk.extension.formatDecimalCeil
import com.zoho.sign.sdk.extension.joinWithSpace
import com.zoho.sign.sdk.extension.orDefaultFloat
import com.zoho.sign.sdk.extension.roundToTwoDecimals
import com.zoho.sign.sdk.util.SignSdkUtil
import app.resources.DrawableRes
import resources.Locales
import app.attachments.ui.AttachmentListener
import ui.binding.CardListItemBinding

class AttachmentViewHolder(private val binding: CardListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Builds the holder straight from the parent. The view is inflated without being attached,
     * because RecyclerView adds item views itself.
     */
    constructor(parent: ViewGroup) : this(
        CardListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )
    /**
     * Set by both bind and bindSigned. The click lambdas read it at tap time, not when they are
     * installed.
     */
    private var listener : AttachmentListener? = null
    /**
     * Written only by bindSigned; bind leaves the earlier value in place. notifyListener reads it
     * to choose between onAttachmentClick and onUploadAttachment.
     */
    private var isSigned : Boolean = false
    private val utils = SignSdkUtil.getInstance()

    /**
     * The singular template is used only for exactly one page. For example, 1 gives the
     * single-page string with "1", and 3 gives the multi-page string with "3". bindSigned calls
     * this only when the total is at least 1.
     */
    private fun pageCountText(noOfPages: Int): String {
        return if (noOfPages == 1) {
            utils.getFormattedString(Locales.singlePageCount, "1")
        } else {
            utils.getFormattedString(Locales.multiplePageCount, noOfPages.toString())
        }
    }

    /**
     * The first page's imageString is decoded from Base64 and handed to Coil. The placeholder
     * drawable shows while loading and also when loading fails.
     */
    private fun bindThumbnail(attachment: DomainAttachmentModel) {
        val image = if (attachment.pages.isNotEmpty())
            attachment.pages[0].imageString
        else ""


            binding.cardImage.load(
                SignSdkUtil.getInstance().decodeBase64Image(image),
                builder = {
                    crossfade(true)
                    placeholder(DrawableRes.placeholder)
                    error(DrawableRes.placeholder)
                }
            )

    }

    /**
     * Called on a status-icon tap. A signed card opens the attachment and an unsigned card asks
     * for an upload. With a null listener, nothing happens.
     */
    private fun notifyListener(domainAttachmentDocument: DomainAttachmentModel,uploadAttachmentClickListener: AttachmentListener?) {
        if (isSigned) {
            uploadAttachmentClickListener?.onAttachmentClick(domainAttachmentDocument)
        } else {
            uploadAttachmentClickListener?.onUploadAttachment(domainAttachmentDocument)
        }
    }

    /**
     * Shows the size group only for uploaded or newly uploaded statuses and hides it for all
     * others, so a recycled holder does not keep the previous item's size. The byte count goes
     * through bytesToMb and formatDecimalCeil into the size template. Only bindSigned calls this.
     */
    private fun bindSize(attachment: DomainAttachmentModel) {
        binding.group.let { group ->
            if (attachment.status == DocumentUploadStatus.UPLOADED.status || attachment.status == DocumentUploadStatus.NEWLY_UPLOADED.status) {
                group.isVisible = true
                binding.rowThreeText.text =
                    utils.getFormattedString(Locales.sizeInMb, bytesToMb(attachment.attachmentSize).formatDecimalCeil().toString())
            } else {
                group.isVisible = false
            }
        }
    }

    /**
     * Sets the visibility of the info icon, the thumbnail, the overlay, rowOne (which holds the
     * progress text) and rowTwo (which holds the failure message and the retry tap).
     */
    private fun bindStatus(document: DomainAttachmentModel) {

        // Statuses not listed here change no visibility, so a recycled holder keeps the previous
        // item's state. bottomRow and rowTwoText are set only in the failure
        // branch.
        when (document.status) {
            // While uploading, the info icon and overlay cover the card and only the progress row
            // shows.
            DocumentUploadStatus.UPLOADING.status -> {
                binding.infoImage.isVisible = true
                binding.cardImage.isVisible = false
                binding.overlay.isVisible = true
                binding.rowOne.isVisible = true
                binding.rowTwo.isVisible = false
            }

            // All four failure statuses share one layout: the retry row replaces the progress row,
            // and a tap on it reaches onAttachmentRetry through bindActions.
            DocumentUploadStatus.FAILURE.status,
            DocumentUploadStatus.PROTECTED_FILE_FAILURE.status,
            DocumentUploadStatus.SINGLE_FILE_SIZE_EXCEEDS_FAILURE.status,
            DocumentUploadStatus.MAX_SIZE_EXCEEDS_FAILURE.status -> {
                binding.infoImage.isVisible = true
                binding.cardImage.isVisible = false
                binding.overlay.isVisible = true
                binding.rowTwo.isVisible = true
                binding.rowOne.isVisible = false
                binding.bottomRow.isVisible = false
                binding.rowTwoText.text = utils.getStringResource(Locales.uploadFailedMessage)
            }

            // Uploaded cards show the real thumbnail with no overlay and neither status row.
            DocumentUploadStatus.UPLOADED.status,
            DocumentUploadStatus.NEWLY_UPLOADED.status -> {
                binding.infoImage.isVisible = false
                binding.cardImage.isVisible = true
                binding.overlay.isVisible = false
                binding.rowTwo.isVisible = false
                binding.rowOne.isVisible = false
            }

            // New and retry cards show the info icon without the overlay. For a RETRY card, a card
            // tap triggers a retry in bindActions.
            DocumentUploadStatus.NEW.status, DocumentUploadStatus.RETRY.status -> {
                binding.infoImage.isVisible = true
                binding.cardImage.isVisible = false
                binding.overlay.isVisible = false
                binding.rowOne.isVisible = false
                binding.rowTwo.isVisible = false
            }

        }
    }

    /**
     * New click listeners are installed on every bind and replace the previous item's, so each
     * lambda holds this bind's model.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindActions(domainUploadedDocument: DomainAttachmentModel) {
        // The accessibility text is the status-icon label followed by the attachment name, joined
        // by joinWithSpace.
        binding.statusImage.contentDescription = utils.getStringResource(Locales.statusIconDescription).joinWithSpace(domainUploadedDocument.attachmentName)

        binding.statusImage.setOnClickListener { notifyListener(domainUploadedDocument,listener) }
        binding.rowTwo.setOnClickListener {
            listener?.onAttachmentRetry(
                domainUploadedDocument
            )
        }
        // Retry or delete fires on a completed tap, not on a touch that starts a scroll.
        binding.cardContent.setOnClickListener {
            // The two checks are independent. A RETRY card retries, an UPLOADED card is deleted,
            // and any other status, NEWLY_UPLOADED included, does nothing.
            if (domainUploadedDocument.status == DocumentUploadStatus.RETRY.status) listener?.onAttachmentRetry(
                domainUploadedDocument
            )
            if (domainUploadedDocument.status == DocumentUploadStatus.UPLOADED.status) listener?.onAttachmentDelete(
                domainUploadedDocument
            )
        }
    }

    /**
     * Writes the progress text as done "/" total and sets a determinate bar. Example: if the total
     * formats to 2.5 and progress is 40, the value is 2.5 * 40 / 100 = 1.0, and the text shows
     * 1.0, then "/", then the size string for 2.5.
     */
    @SuppressLint("SetTextI18n")
    private fun bindProgress(progress: Int, documentSize: Long) {
        // When the formatted size is null, the value falls back through orDefaultFloat, so the
        // text still renders.
        val totalSize = bytesToMb(documentSize).formatDecimalCeil()?.toFloat().orDefaultFloat()
        // progress is used as a percentage of the total size, from 0 to 100.
        val value = totalSize * progress / 100
        val progressSize = value.roundToTwoDecimals()
        binding.rowOneText.text =
            progressSize.toString() + "/" + utils.getFormattedString(Locales.sizeInMb, totalSize)

        // Turning off indeterminate mode lets the bar show the numeric progress set next.
        binding.progressBar.isIndeterminate = false
        binding.progressBar.progress = progress
    }

    /**
     * The full bind. Besides what bind does, it fills the title, page count, status icon and size
     * group, and it records whether the card is signed.
     */
    fun bindSigned(
        isSigned: Boolean,
        attachment: DomainAttachmentModel,
        listener: AttachmentListener?
    ) {
        this.isSigned = isSigned
        this.listener = listener
        binding.cardTitle.text = attachment.attachmentName

        binding.rowFourText.let {
            // A total below 1 hides the page count instead of showing zero pages.
            if (attachment.totalPages < 1) {
                it.isVisible = false
            } else {
                it.text = pageCountText(attachment.totalPages)
                it.isVisible = true
            }
        }

        if (isSigned) {
            binding.statusImage.setImageResource(DrawableRes.signedIcon)
        } else {
            binding.statusImage.setImageResource(DrawableRes.unsignedIcon)
        }

        // Unlike bind, the thumbnail loads here for every status. bindStatus runs next and hides
        // cardImage for every status except the uploaded ones.
        bindThumbnail(attachment)
        bindStatus(attachment)
        bindSize(attachment)
        bindProgress(
            attachment.progress,
            attachment.attachmentSize
        )
        bindActions(attachment)

    }

    /**
     * The lighter bind. The title, page count, status icon, size group and isSigned stay as any
     * earlier bindSigned on this holder left them.
     */
    fun bind(
        domainAttachment: DomainAttachmentModel,
        uploadAttachmentClickListener: AttachmentListener?
    ) {
        listener = uploadAttachmentClickListener

        // The thumbnail loads only for uploaded statuses. For every other status, bindStatus hides
        // cardImage, so the stale image it may still hold stays hidden.
        if ((domainAttachment.status == DocumentUploadStatus.UPLOADED.status) || (domainAttachment.status == DocumentUploadStatus.NEWLY_UPLOADED.status))
            bindThumbnail(domainAttachment)

        bindStatus(domainAttachment)
        bindProgress(domainAttachment.progress, domainAttachment.attachmentSize)
        bindActions(domainAttachment)
    }

}
