/*
 * Renders one uploaded-document card in a RecyclerView and routes its taps to an
 * UploadDocumentListener. bind fills the whole card, while bindUploadedDocument refreshes an
 * already shown card. Both delegate to the same private steps: thumbnail, status icon,
 * upload-state visibility, size and progress. The status string chooses which rows, overlay and
 * icons are visible and what the status icon does when tapped. The listener is kept in a field, so
 * the click lambdas call whichever listener the latest bind stored. The RecipientActionListener
 * callbacks only switch the card background between its normal color and light gray.
 */
package app.recipient.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import app.resources.ColorRes
import app.resources.DrawableRes
import app.resources.IntResourceIds
import app.upload.UploadDocumentListener
import com.zoho.sign.sdk.extension.DocumentUploadStatus
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.bytesToMb
import com.zoho.sign.sdk.extension.formatDecimalCeil
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.joinWithSpace
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.roundToTwoDecimals
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import com.zoho.sign.sdk.util.SignSdkUtil
import ui.binding.CardListItemBinding

/**
 * The clickListener parameter of handleReplaceClick shadows the field of the same name, and this
 * suppression silences that warning.
 */
@Suppress("NAME_SHADOWING")
internal class DocumentUploadViewHolder(private val binding: CardListItemBinding) :
    RecyclerView.ViewHolder(binding.root), RecipientActionListener {

    /**
     * Replaced on every bind or bindUploadedDocument call. The click lambdas read it when a tap
     * happens, not when they are installed.
     */
    private var clickListener: UploadDocumentListener? = null

    private val helper = SignSdkUtil.getInstance()

    constructor(parent: ViewGroup) : this(
        CardListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Exactly 1 uses the singular resource. Every other count uses the plural one, although bind
     * only calls this for counts of at least 1.
     */
    private fun formatPageCount(noOfPages: Int): String =
        if (noOfPages == 1) {
            helper.getFormattedString(IntResourceIds.singlePageCount, "1")
        } else {
            helper.getFormattedString(IntResourceIds.multiplePageCount, noOfPages.toString())
        }

    /**
     * Decodes the base64 thumbnail into a Bitmap and lets Coil load it asynchronously into
     * cardImage. A null bitmap leads to the placeholder drawable through the error slot.
     */
    private fun loadThumbnail(document: DomainUploadDocumentModel) {
        val view = binding.cardImage
        val bitmap: Bitmap? = SignSdkUtil.getInstance().decodeBase64Image(document.thumbnail)
        val loader = Coil.imageLoader(view.context)
        val request = ImageRequest.Builder(view.context)
            .data(bitmap)
            .target(view)
            .crossfade(true)
            .placeholder(DrawableRes.placeholderImage)
            .error(DrawableRes.placeholderImage)
            .build()
        loader.enqueue(request)
    }

    private fun handleReplaceClick(
        view: View,
        document: DomainUploadDocumentModel,
        clickListener: UploadDocumentListener?,
        isDocumentReplaceEnabled: Boolean
    ) {
        // && binds tighter than ||, so this reads as UPLOADED, or NEWLY_UPLOADED that is also
        // replacing a document. It matches the condition bindImage uses to show the replace icon,
        // so the icon shown and the callback fired agree.
        if (isDocumentReplaceEnabled && (document.status == DocumentUploadStatus.UPLOADED.status ||
                    document.status == DocumentUploadStatus.NEWLY_UPLOADED.status && document.isReplacingDocument)
        ) {
            clickListener?.onDocumentClicked(document, view)
        } else {
            clickListener?.onDocumentRemoved(uploadDocumentModel = document)
        }
    }

    /**
     * The size group is shown only for the two uploaded states and hidden for every other status.
     * The byte count is converted to MB and rounded up before formatting.
     */
    private fun bindDocumentSize(document: DomainUploadDocumentModel) {
        val view = binding.group
        if (document.status == DocumentUploadStatus.UPLOADED.status ||
            document.status == DocumentUploadStatus.NEWLY_UPLOADED.status
        ) {
            view.visibility = View.VISIBLE
            binding.rowThreeText.text =
                helper.getFormattedString(
                    IntResourceIds.documentSizeInMb,
                    formatDecimalCeil(bytesToMb(document.documentSize)).toString()
                )
        } else view.visibility = View.GONE

    }

    /**
     * Sets view visibility per status. A status not listed here leaves every view as the previous
     * bind left it, which matters because holders are recycled.
     */
    private fun updateUploadState(document: DomainUploadDocumentModel) {
        when (document.status) {
            DocumentUploadStatus.UPLOADING.status -> {
                binding.infoImage.visibility = View.VISIBLE
                binding.cardImage.visibility = View.GONE
                binding.overlay.visibility = View.VISIBLE
                binding.rowOne.visibility = View.VISIBLE
                binding.rowTwo.visibility = View.GONE
            }

            DocumentUploadStatus.FAILURE.status,
            DocumentUploadStatus.PROTECTED_FILE_FAILURE.status,
            DocumentUploadStatus.SINGLE_FILE_SIZE_EXCEEDS_FAILURE.status,
            DocumentUploadStatus.MAX_SIZE_EXCEEDS_FAILURE.status -> {
                binding.infoImage.visibility = View.VISIBLE
                binding.cardImage.visibility = View.GONE
                binding.overlay.visibility = View.VISIBLE
                binding.rowTwo.visibility = View.VISIBLE
                binding.rowOne.visibility = View.GONE
                binding.bottomRow.visibility = View.GONE
                // Only the single-file size failure may show the server's errorMessage, falling
                // back to the generic text through nullLiteralOrDefault. The other failures always
                // show the generic upload-failed text.
                if (document.status == DocumentUploadStatus.SINGLE_FILE_SIZE_EXCEEDS_FAILURE.status) {
                    binding.rowTwoText.text = nullLiteralOrDefault(
                        document.errorMessage,
                        helper.getStringResource(IntResourceIds.uploadFailedMessage)
                    )
                } else binding.rowTwoText.text = helper.getStringResource(IntResourceIds.uploadFailedMessage)

            }

            // Pending shows the bottom row but hides its action row, so the retry or add action is
            // not offered while the upload waits.
            DocumentUploadStatus.PENDING.status -> {
                binding.infoImage.visibility = View.VISIBLE
                binding.cardImage.visibility = View.GONE
                binding.overlay.visibility = View.VISIBLE
                binding.rowOne.visibility = View.GONE
                binding.bottomRow.visibility = View.VISIBLE
                binding.actionRow.visibility = View.GONE
                binding.rowTwo.visibility = View.VISIBLE
                binding.rowTwoText.text = helper.getStringResource(IntResourceIds.uploadPendingMessage)
            }

            DocumentUploadStatus.UPLOADED.status,
            DocumentUploadStatus.NEWLY_UPLOADED.status -> {
                binding.infoImage.visibility = View.GONE
                binding.cardImage.visibility = View.VISIBLE
                binding.overlay.visibility = View.GONE
                binding.rowTwo.visibility = View.GONE
                binding.rowOne.visibility = View.GONE
            }

            DocumentUploadStatus.NEW.status,
            DocumentUploadStatus.RETRY.status -> {
                binding.infoImage.visibility = View.VISIBLE
                binding.cardImage.visibility = View.GONE
                binding.overlay.visibility = View.GONE
                binding.rowOne.visibility = View.GONE
                binding.rowTwo.visibility = View.GONE
            }
        }
    }

    /**
     * A long press returns true to consume the event. Both tap handlers check connectivity first
     * and show a toast instead of calling the listener when offline.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners(
        document: DomainUploadDocumentModel,
        isDocumentReplaceEnabled: Boolean,
        onCardLongPress: () -> Unit
    ) {
        binding.cardContent.setOnLongClickListener {
            onCardLongPress.invoke()
            true
        }
        binding.statusImage.setOnClickListener { view ->
            when {
                isNetworkConnected() -> handleReplaceClick(
                    view,
                    document,
                    clickListener,
                    isDocumentReplaceEnabled
                )

                else -> {
                    showDefaultToast(binding.root.context)
                }
            }
        }
        binding.actionRow.setOnClickListener { _ ->
            when {
                isNetworkConnected() -> clickListener?.onDocumentAdded(
                    uploadDocumentModel = document
                )

                else -> {
                    showDefaultToast(binding.root.context)
                }
            }
        }
    }

    /**
     * The status icon is hidden while the request is IN_PROGRESS. Otherwise it shows the replace
     * icon in the same cases handleReplaceClick treats as replace, and the upload icon with a
     * remove label in all other cases.
     */
    private fun bindImage(
        status: String,
        isDocumentReplaceEnabled: Boolean,
        requestStatus: String,
        isReplacedDocument: Boolean,
        documentName: String
    ) {
        with(binding.statusImage) {
            visibility = if (requestStatus != RequestStatus.IN_PROGRESS.status) {
                View.VISIBLE
            } else View.GONE
            // The replace action is offered only for uploaded documents, or newly uploaded replacements
            if ((status == DocumentUploadStatus.UPLOADED.status || status == DocumentUploadStatus.NEWLY_UPLOADED.status && isReplacedDocument) && isDocumentReplaceEnabled) {
                setImageResource(DrawableRes.replaceDocumentIcon)
                contentDescription =
                    helper.getFormattedString(IntResourceIds.replaceDocumentDescription, documentName)
            } else if (status == DocumentUploadStatus.NEWLY_UPLOADED.status) {
                setImageResource(DrawableRes.uploadDocumentIcon)
                contentDescription = joinWithSpace(
                    helper.getStringResource(IntResourceIds.removeDocumentLabel),
                    documentName
                )
            } else {
                setImageResource(DrawableRes.uploadDocumentIcon)
                contentDescription = joinWithSpace(
                    helper.getStringResource(IntResourceIds.removeDocumentLabel),
                    documentName
                )
            }
        }
    }

    /**
     * Derives the uploaded amount from the percentage. For example, if the size formats to "2.0"
     * and progress is 40, then uploadedSize is roundToTwoDecimals(40 * 2.0 / 100) = 0.8 and the
     * row reads "0.8/" followed by the formatted 2.0 MB. A size text that is null or unparsed
     * falls back through orDefault.
     */
    @SuppressLint("SetTextI18n")
    private fun bindProgress(progress: Int, documentSize: Long) {
        val totalSizeText = formatDecimalCeil(bytesToMb(documentSize))
        val totalSize = orDefault(totalSizeText?.toFloat())
        val uploadedSize = roundToTwoDecimals((progress * totalSize) / 100)
        binding.rowOneText.text =
            "$uploadedSize/" + helper.getFormattedString(IntResourceIds.documentSizeInMb, totalSize)
        binding.progressBar.isIndeterminate = false
        binding.progressBar.progress = (progress)
    }


    /**
     * Full bind for a fresh or recycled card. It sets the title and page count, then runs every
     * visual step, and attaches the listeners last.
     */
    fun bind(
        document: DomainUploadDocumentModel,
        isDocumentReplaceEnabled: Boolean,
        uploadDocClickListener: UploadDocumentListener?,
        requestStatus: String,
        onCardLongPress: () -> Unit
    ) {
        clickListener = uploadDocClickListener
        with(binding) {
            cardTitle.text = document.documentName
            // A count of 0 or less hides the page text with INVISIBLE rather than GONE, so the row
            // keeps its space.
            if (document.totalPages < 1) rowFourText.visibility = View.INVISIBLE
            else {
                rowFourText.text = formatPageCount(document.totalPages)
                rowFourText.visibility = View.VISIBLE
            }
            loadThumbnail(document)
            bindImage(
                document.status,
                isDocumentReplaceEnabled,
                requestStatus,
                document.isReplacingDocument,
                document.documentName
            )
            updateUploadState(document)
            bindDocumentSize(document)
            bindProgress(document.progress, document.documentSize)
        }
        bindListeners(document, isDocumentReplaceEnabled, onCardLongPress)
    }

    /**
     * Restores the card's normal background color from resources after the gray highlight set by
     * onSecondaryAction.
     */
    override fun onPrimaryAction() {
        val cardColor = ContextCompat.getColor(binding.root.context, ColorRes.cardBackground)
        binding.card.setCardBackgroundColor(cardColor)
    }

    override fun onSecondaryAction() {
        binding.card.setCardBackgroundColor(Color.LTGRAY)
    }

    /**
     * Partial refresh that leaves the title and page count as they were. The thumbnail, size and
     * status icon are redrawn only for the two uploaded states. Visibility, progress and listeners
     * are redrawn for every status.
     */
    fun bindUploadedDocument(
        domainUploadedDocument: DomainUploadDocumentModel,
        isDocumentReplaceEnabled: Boolean,
        uploadDocClickListener: UploadDocumentListener?,
        requestStatus: String,
        onCardLongPress: () -> Unit
    ) {
        clickListener = uploadDocClickListener
        if (domainUploadedDocument.status == DocumentUploadStatus.UPLOADED.status || domainUploadedDocument.status == DocumentUploadStatus.NEWLY_UPLOADED.status) {
            loadThumbnail(domainUploadedDocument)
            bindDocumentSize(domainUploadedDocument)
            bindImage(
                domainUploadedDocument.status,
                isDocumentReplaceEnabled,
                requestStatus,
                domainUploadedDocument.isReplacingDocument,
                domainUploadedDocument.documentName
            )
        }
        updateUploadState(domainUploadedDocument)
        bindProgress(domainUploadedDocument.progress, domainUploadedDocument.documentSize)
        bindListeners(domainUploadedDocument, isDocumentReplaceEnabled, onCardLongPress)
    }
}
