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
import z3.a_2

/**
 * ViewHolder that binds a [DomainMyRequest] to a row of the request list.
 */
class MyRequestViewHolder(private val binding: ArticleDetailBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val zsUtil = AppUtils.getInstance()
    /**
     * Inflates without attaching to the parent, because RecyclerView adds the row view itself.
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
            // With no documents nothing is loaded: the spinner is hidden and the placeholder is
            // shown at a fixed 48dp square.
            if (domainMyRequest.documentIds.isEmpty()) {
                nysProgressBar.visibility = View.GONE
                nysDocumentImage.layoutParams = nysDocumentImage.layoutParams.apply {
                    width = 48.dpToPixels().toInt()
                    height = 48.dpToPixels().toInt()
                }
                nysDocumentImage.setImageDrawable(zsUtil.getDrawable(resId = DrawableIds.documentPlaceholder, root.context))
            } else {
                // Only the first document's id is used to build the image URL. Any others are
                // ignored.
                ZSApplication.instance.repository.loadDocumentImage(
                    url = zsUtil.formatMyRequestMessage(domainMyRequest.myRequestId, domainMyRequest.documentIds[0].documentId),
                    imageView = nysDocumentImage,
                    context = root.context,
                    listener = object : ImageRequest.Listener {
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            super.onError(request, result)
                            nysProgressBar.visibility = View.GONE
                            binding.nysProgressBar.visibility = View.GONE
                            binding.nysDocumentImage.visibility = View.VISIBLE
                            binding.nysDocumentImage.apply {
                                layoutParams = layoutParams.apply {
                                    width = 48.dpToPixels().toInt()
                                    height = 48.dpToPixels().toInt()
                                }
                                setImageResource(DrawableIds.documentPlaceholder)
                            }
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            super.onSuccess(request, result)
                            nysProgressBar.visibility = View.GONE
                        }

                        // The spinner shown here is hidden again only by the two callbacks above.
                        override fun onStart(request: ImageRequest) {
                            super.onStart(request)
                            nysProgressBar.visibility = View.VISIBLE
                        }
                    },
                    signatureDrawable = zsUtil.getSignatureBitmap(domainMyRequest)
                )
            }
        }
    }

    /**
     * Sets text related to offline status
     */
    private fun bindOfflineStatus(domainMyRequest: DomainMyRequest) {
        // The label shows for the available, signed and sync-failed states. Any other status hides
        // it.
        binding.nysOfflineText.visibility = if((domainMyRequest.offlineStatus == OfflineStatus.OFFLINE_AVAILABLE.status)||
            (domainMyRequest.offlineStatus == OfflineStatus.OFFLINE_SIGNED.status)||
            (domainMyRequest.offlineStatus == OfflineStatus.OFFLINE_SYNC_FAILED.status)){View.VISIBLE} else{View.GONE}
        // The available state keeps the label's existing text. Only signed and sync-failed set it
        // here.
        if((domainMyRequest.offlineStatus == OfflineStatus.OFFLINE_SIGNED.status)||
            (domainMyRequest.offlineStatus == OfflineStatus.OFFLINE_SYNC_FAILED.status)) {
            binding.nysOfflineText.text = zsUtil.getString(ResIdsPrimary.offlineStatusText)
        }
    }

    /**
     * Bind data from @{DomainMyRequest}
     */

    fun bind(domainMyRequest: DomainMyRequest, position: Int, selectedPosition: Int) {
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
            subtitleText.text = zsUtil.normalizeAmPm(formatDate(
                domainMyRequest.expireBy, "dd MMM yyyy, hh:mm a"
            ))
            // Selection styling is applied only in landscape. In portrait the card color, margins
            // and tint are left as they were.
            if (zsUtil.isLandscape()) {
                // Each branch sets the card color and margins as side effects and then yields the
                // tint. The selected row gets a tint and other rows clear it with null.
                headerLayout.backgroundTintList = if (position == selectedPosition) {
                    cardView.setCardBackgroundColor(ColorStateList.valueOf(root.context.getColor(ColorRes.selectedItemBackground)))
                    // contentLayout is nullable, so margins change only when this layout includes
                    // it.
                    contentLayout?.let { layout ->
                        layout.setMargins(endMargin = root.context.resources.getDimensionPixelSize(DimenRes.selectedItemMargin), startMargin = root.context.resources.getDimensionPixelSize(DimenRes.selectedItemMargin))
                    }
                    ColorStateList.valueOf(a_2.k(root.context.resolveThemeColor(StyleIds.highlightColor), 50))
                } else {
                    cardView.setCardBackgroundColor(ColorStateList.valueOf(root.context.getColor(ColorRes.itemBackground)))
                    contentLayout?.let { layout ->
                        layout.setMargins(endMargin = 0, startMargin = 0)
                    }
                    null
                }
            }
        }
    }

}
