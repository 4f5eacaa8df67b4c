/*
 * Fills one row of the request list with a cover thumbnail, an offline-status caption, the request
 * and requester names, the expiry date and, in landscape, selection styling. The secondary
 * constructor inflates the binding, and bind is the only public entry; it runs the image and
 * offline helpers before setting the texts. Holders are reused for other rows, so the cover size
 * and caption text are captured at construction and put back on later binds.
 */
package app.requests.list

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.StyleIds
import app.resources.ColorRes
import app.resources2.DimenRes
import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary
import app.ui.binding.ArticleDetailBinding
import com.zoho.sign.sdk.extension.OfflineStatus
import com.zoho.sign.sdk.extension.dpToPixels
import com.zoho.sign.sdk.extension.formatDate
import com.zoho.sign.sdk.extension.resolveThemeColor
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.setMargins
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import androidx.core.graphics.ColorUtils

/**
 * ViewHolder that binds a [DomainMyRequest] to a row of the request list.
 */
class MyRequestViewHolder(private val binding: ArticleDetailBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Shared AppUtils instance, used for placeholders, strings, the image URL, the signature
     * bitmap and the orientation check.
     */
    private val zsUtil = AppUtils.getInstance()
    /**
     * Read before any bind, so these hold the inflated layout size; a later bind restores them
     * after an earlier row shrank the cover to 48dp.
     */
    private val defaultCoverWidth = binding.coverImage.layoutParams.width
    private val defaultCoverHeight = binding.coverImage.layoutParams.height
    /**
     * Captured once so a reused holder can return to the layout text after a signed or sync-failed
     * row replaced it.
     */
    private val defaultCaptionText: CharSequence? = binding.captionText.text
    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    constructor(parent: ViewGroup) : this(
        ArticleDetailBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    /**
     * Loads image into the given imageview from the
     * given url by checking its error and progress status.
     */
    private fun bindDocumentImage(domainMyRequest: DomainMyRequest) {
        binding.run {
            // With no documents there is no id for documentIds[0], so no URL is built; the cover
            // becomes a 48dp placeholder and the spinner is hidden.
            if (domainMyRequest.documentIds.isEmpty()) {
                progressIndicator.visibility = View.GONE
                coverImage.layoutParams = coverImage.layoutParams.apply {
                    width = 48.dpToPixels().toInt()
                    height = 48.dpToPixels().toInt()
                }
                coverImage.setImageDrawable(zsUtil.getDrawable(DrawableIds.documentPlaceholder, root.context))
            } else {
                // Size is reset before loading because this holder may still carry the 48dp size
                // from a previous row.
                coverImage.layoutParams = coverImage.layoutParams.apply {
                    width = defaultCoverWidth
                    height = defaultCoverHeight
                }
                // The URL is built from the request id and the first document id only, so later
                // documents never affect the thumbnail.
                ZSApplication.instance.repository.loadImage(
                    imageUrl = zsUtil.formatMyRequestMessage(domainMyRequest.myRequestId, domainMyRequest.documentIds[0].documentId),
                    imageView = coverImage,
                    context = root.context,
                    imageListener = object : ImageRequest.Listener {
                        // A failed load falls back to the same 48dp placeholder used when the
                        // request has no documents.
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            super.onError(request, result)
                            progressIndicator.visibility = View.GONE
                            binding.progressIndicator.visibility = View.GONE
                            binding.coverImage.visibility = View.VISIBLE
                            binding.coverImage.apply {
                                layoutParams = layoutParams.apply {
                                    width = 48.dpToPixels().toInt()
                                    height = 48.dpToPixels().toInt()
                                }
                                setImageResource(DrawableIds.documentPlaceholder)
                            }
                        }

                        // The spinner shown in onStart is hidden here or in onError, whichever
                        // ends the request.
                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            super.onSuccess(request, result)
                            progressIndicator.visibility = View.GONE
                        }

                        override fun onStart(request: ImageRequest) {
                            super.onStart(request)
                            progressIndicator.visibility = View.VISIBLE
                        }
                    },
                    imageBitmap = zsUtil.getSignatureBitmap(domainMyRequest),
                    isOrgIdNeeded = true
                )
            }
        }
    }

    /**
     * Sets text related to offline status
     */
    private fun bindOfflineStatus(domainMyRequest: DomainMyRequest) {
        // The caption shows only for the three offline statuses; any other status hides it and
        // leaves its text as it was.
        binding.captionText.visibility = if((domainMyRequest.offlineStatus == OfflineStatus.OFFLINE_AVAILABLE.status)||
            (domainMyRequest.offlineStatus == OfflineStatus.OFFLINE_SIGNED.status)||
            (domainMyRequest.offlineStatus == OfflineStatus.OFFLINE_SYNC_FAILED.status)){View.VISIBLE} else{View.GONE}
        // The available state restores the label's layout text. Signed and sync-failed set their
        // text here.
        if((domainMyRequest.offlineStatus == OfflineStatus.OFFLINE_SIGNED.status)||
            (domainMyRequest.offlineStatus == OfflineStatus.OFFLINE_SYNC_FAILED.status)) {
            // Signed and sync-failed share one string, so the caption alone does not tell them
            // apart.
            binding.captionText.text = zsUtil.getString(ResIdsPrimary.offlineStatusText)
        } else if (domainMyRequest.offlineStatus == OfflineStatus.OFFLINE_AVAILABLE.status) {
            binding.captionText.text = defaultCaptionText
        }
    }

    /**
     * Bind data from @{DomainMyRequest}
     */

    fun bind(domainMyRequest: DomainMyRequest, position: Int, selectedPosition: Int) {
        // detailTextTwo and contentLayout are nullable in the binding, so each is skipped when
        // absent.
        binding.run {
            //set image & ImageProgress if available
            bindDocumentImage(domainMyRequest)
            //set text if offline status is available
            bindOfflineStatus(domainMyRequest)
            //set request name
            detailTextTwo?.text = domainMyRequest.requestName
            //set requester name
            rowTextOne.text = domainMyRequest.requesterName
            //set expire date
            subtitleText.text = zsUtil.getDefaultString(formatDate(
                domainMyRequest.expireBy, "dd MMM yyyy, hh:mm a"
            ))
            // Selection styling is applied only in landscape; in portrait the card colour, margins
            // and tint are left as they are.
            if (zsUtil.isLandscape()) {
                // The if-expression's last value becomes the header tint: a translucent highlight
                // for the selected row, null for the rest, with card colour and margins set inside
                // each branch.
                headerLayout.backgroundTintList = if (position == selectedPosition) {
                    cardView.setCardBackgroundColor(ColorStateList.valueOf(root.context.getColor(ColorRes.selectedItemBackground)))
                    contentLayout?.let { layout ->
                        layout.setMargins(end = root.context.resources.getDimensionPixelSize(DimenRes.selectedItemMargin), start = root.context.resources.getDimensionPixelSize(DimenRes.selectedItemMargin))
                    }
                    // Alpha 50 on the 0 to 255 scale gives the highlight about 20 percent opacity.
                    ColorStateList.valueOf(ColorUtils.setAlphaComponent(root.context.resolveThemeColor(StyleIds.highlightColor), 50))
                } else {
                    cardView.setCardBackgroundColor(ColorStateList.valueOf(root.context.getColor(ColorRes.itemBackground)))
                    // Margins go back to zero so a holder that last showed the selected row does
                    // not keep its inset.
                    contentLayout?.let { layout ->
                        layout.setMargins(end = 0, start = 0)
                    }
                    null
                }
            }
        }
    }

}
