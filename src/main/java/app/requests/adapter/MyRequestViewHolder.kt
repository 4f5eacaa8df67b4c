/*
 * Fills one card in a request list from a DomainMyRequest: a selection highlight in landscape, a
 * document thumbnail, the requester and request name, a status label and icon, and for some
 * in-progress states a short expiry notice. bind is the entry point each time the RecyclerView
 * hands this holder a new item. It starts the thumbnail load through loadDocumentImage, sets the
 * plain text, and then calls bindStatus, which calls formatExpiry for the states that show a
 * countdown. The only state kept between binds is loadJob, which lets each new bind cancel the
 * image coroutine left running by the previous item. Taps on the avatar go through notifyClick to
 * the optional listener.
 */
package app.requests.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.StyleIds
import app.resources.IntResourceIds
import app.resources2.DrawableIds
import app.resources2.ResIdsPrimary
import app.ui.binding.ProgressCardBinding
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.OfflineStatus
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.createSelectedStateDrawable
import com.zoho.sign.sdk.extension.daysBetweenTodayAnd
import com.zoho.sign.sdk.extension.decodeBase64Bitmap
import com.zoho.sign.sdk.extension.resolveThemeColor
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sign.adapter.MyRequestsListener

/**
 * Holders are reused across items, so views keep whatever an earlier bind set. For that reason
 * most status branches set the label, the icon, the separator visibility and the count visibility
 * together, rather than relying on defaults.
 */
class MyRequestViewHolder(private val binding: ProgressCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * One shared helper used here for strings, drawables, the orientation check and building the
     * image key.
     */
    private val util = AppUtils.getInstance()

    /**
     * The coroutine started by the most recent loadDocumentImage call, or null when no document id
     * was available. It is cancelled at the start of every load, so a coroutine started for an
     * earlier item does not keep running after the holder is rebound.
     */
    private var loadJob: Job? = null

    /**
     * Inflates the card with attachToRoot set to false, because the RecyclerView attaches item
     * views itself.
     */
    constructor(parent: ViewGroup) : this(
        ProgressCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    /**
     * position and selectedPosition are only compared for equality. A null listener means avatar
     * taps do nothing.
     */
    fun bind(
        myRequest: DomainMyRequest,
        position: Int,
        selectedPosition: Int,
        listener: MyRequestsListener?
    ) {
        binding.contentLayout.apply {
            // Marks the selected item when the layout is in landscape
            if (util.isLandscape()) {
                // The highlight applies only in landscape; in portrait this block leaves the
                // layout untouched. The selected item gets a background drawable built from the
                // theme's selected-item colour.
                if (position == selectedPosition) {
                    isSelected = true
                    background = createSelectedStateDrawable(
                        resolveThemeColor(
                            context,
                            StyleIds.selectedItemColor
                        )
                    )
                } else {
                    // Only the selected flag is cleared on this path; the background is not
                    // reassigned.
                    isSelected = false
                }
            }

        }
        // getOrNull(0) gives null when documentIds is empty, and null sends loadDocumentImage to
        // its placeholder path. For example, an empty list shows the placeholder icon and starts
        // no coroutine.
        loadDocumentImage(
            myRequest.myRequestId,
            myRequest.documentIds.getOrNull(0)?.documentId,
            myRequest
        )

        // The requester name is passed as the format argument of the requestedBy string.
        binding.dateText.text =
            binding.root.context.getString(
                ResIdsPrimary.requestedBy,
                myRequest.requesterName
            )
        binding.nameText.text = myRequest.requestName
        // The request name goes into the avatar's content description, so screen readers can tell
        // one card from another.
        binding.avatarImage.contentDescription = binding.root.context.getString(IntResourceIds.requestContentDescription,myRequest.requestName)
        // Setting the listener on every bind replaces the one from the previous item, so a reused
        // holder reports the request it currently shows. The tapped avatar is passed along as the
        // view.
        binding.avatarImage.setOnClickListener { notifyClick(listener, myRequest, it) }
        bindStatus(myRequest)

    }
    /**
     * The first matching branch wins, so the order sets priority. requestStatus and the DECLINED
     * and FORWARDED checks on myStatus ignore case, but every inner comparison uses exact ==. For
     * example, a request whose requestStatus is expired shows Expired even if myStatus is
     * declined. An in-progress request the user has forwarded shows Forwarded, because branch 4
     * runs before branch 6.
     */
    private fun bindStatus(
        myRequest: DomainMyRequest
    ) {
        when {
            // 1. EXPIRED
            myRequest.requestStatus.equals(
                RequestStatus.EXPIRED.status,
                true
            ) -> {
                binding.statusText.text =
                    util.getString(ResIdsPrimary.statusExpired)
                binding.iconImage.setImageDrawable(
                    util.getDrawable(
                        DrawableIds.expiredIcon,
                        binding.root.context
                    )
                )
                // Only some in-progress states show the expiry count, so the separator and count
                // are hidden here and in every other final state.
                binding.separator.visibility = View.GONE
                binding.countText.visibility = View.GONE
            }

            // 2. RECALLED
            myRequest.requestStatus.equals(
                RequestStatus.RECALLED.status,
                true
            ) -> {
                binding.statusText.text =
                    util.getString(ResIdsPrimary.statusRecalled)
                binding.iconImage.setImageDrawable(
                    util.getDrawable(
                        DrawableIds.recalledIcon,
                        binding.root.context
                    )
                )
                binding.separator.visibility = View.GONE
                binding.countText.visibility = View.GONE
            }

            // 3. DECLINED
            myRequest.requestStatus.equals(
                RequestStatus.DECLINED.status,
                true
            ) || myRequest.myStatus.equals(
                RequestStatus.DECLINED.status,
                true
            ) -> {
                binding.statusText.text =
                    util.getString(ResIdsPrimary.statusDeclined)
                binding.iconImage.setImageDrawable(
                    util.getDrawable(
                        DrawableIds.defaultIcon,
                        binding.root.context
                    )
                )
                binding.separator.visibility = View.GONE
                binding.countText.visibility = View.GONE
            }

            // 4. FORWARDED
            myRequest.myStatus.equals(
                RequestStatus.FORWARDED.status,
                true
            ) -> {
                binding.statusText.text =
                    util.getString(ResIdsPrimary.statusForwarded)
                binding.iconImage.setImageDrawable(
                    util.getDrawable(
                        DrawableIds.forwardedIcon,
                        binding.root.context
                    )
                )
                binding.separator.visibility = View.GONE
                binding.countText.visibility = View.GONE
            }

            // 5. COMPLETED
            myRequest.requestStatus.equals(
                RequestStatus.COMPLETED.status,
                true
            ) -> {
                // This when compares myStatus by exact equality, unlike the outer checks. Any
                // status that is not listed falls to the else branch. There a MANAGE action type
                // shows the managed label; every other action type shows the signed label.
                val statusText = when (myRequest.myStatus) {

                    RequestStatus.APPROVED.status ->
                        util.getString(
                            ResIdsPrimary.statusApproved
                        )

                    RequestStatus.HOSTED.status ->
                        util.getString(
                            ResIdsPrimary.statusHosted
                        )

                    RequestStatus.VIEWED.status ->
                        util.getString(
                            ResIdsPrimary.statusViewed
                        )
                    RequestStatus.MY_PENDING.status ->
                        util.getString(
                            ResIdsPrimary.statusPending
                        )

                    else ->
                        util.getString(

                            if (myRequest.actionType == ActionType.MANAGE.type)
                                IntResourceIds.statusManaged
                            else
                                ResIdsPrimary.statusSigned
                        )
                }

                binding.statusText.text = statusText
                // Every label in the completed branch shares the completed icon.
                binding.iconImage.setImageDrawable(
                    util.getDrawable(
                        DrawableIds.completedIcon,
                        binding.root.context
                    )
                )
                binding.separator.visibility = View.GONE
                binding.countText.visibility = View.GONE
            }

            // 6. INPROGRESS STATES
            myRequest.requestStatus.equals(
                RequestStatus.IN_PROGRESS.status,
                true
            ) -> {

                // Inside the in-progress branch, each myStatus check is case-sensitive. A myStatus
                // that matches none of these cases leaves all four views as they were.
                when {


                    myRequest.myStatus ==
                            RequestStatus.MY_PENDING.status ||
                            myRequest.myStatus ==
                            RequestStatus.VIEWED.status -> {

                        when {
                            // A signature made offline counts as signed here, whether its sync
                            // later failed or not. It shows the offline-signed label with the
                            // completed icon and no expiry.
                            myRequest.offlineStatus ==
                                    OfflineStatus.OFFLINE_SIGNED.status || myRequest.offlineStatus ==
                                    OfflineStatus.OFFLINE_SYNC_FAILED.status -> {
                                binding.statusText.text =
                                    util.getString(
                                        IntResourceIds.statusOfflineSigned
                                    )

                                binding.iconImage.setImageDrawable(
                                    util.getDrawable(
                                        DrawableIds.completedIcon,
                                        binding.root.context
                                    )
                                )

                                binding.separator.visibility = View.GONE
                                binding.countText.visibility = View.GONE
                            }

                            else -> {

                                binding.statusText.text =
                                    util.getString(
                                        when {
                                            // A viewed status shows Viewed only when the action
                                            // type is VIEW. Any other action type on a viewed
                                            // request falls back to the pending label, the same as
                                            // a request marked my-pending.
                                            myRequest.myStatus == RequestStatus.VIEWED.status && myRequest.actionType == ActionType.VIEW.type -> ResIdsPrimary.statusViewed
                                            else -> ResIdsPrimary.statusPending
                                        }
                                    )
                                binding.iconImage.setImageDrawable(
                                    when {
                                        // This repeats the exact condition used for the label
                                        // above, so the completed icon always pairs with the
                                        // Viewed label and the in-progress icon with Pending.
                                        myRequest.myStatus == RequestStatus.VIEWED.status && myRequest.actionType == ActionType.VIEW.type -> util.getDrawable(
                                            DrawableIds.completedIcon,
                                            binding.root.context
                                        )

                                        else -> util.getDrawable(
                                            DrawableIds.inProgressIcon,
                                            binding.root.context
                                        )
                                    }
                                )

                                // formatExpiry returns a blank string when no notice applies. The
                                // separator, the count and the text below all key off that one
                                // value.
                                val expiryText = formatExpiry(
                                    myRequest.expireBy
                                )

                                // The separator and the count share the same visibility rule, so a
                                // separator never shows beside an empty count.
                                binding.separator.visibility =
                                    if (expiryText.isNotBlank())
                                        View.VISIBLE
                                    else
                                        View.GONE

                                binding.countText.visibility =
                                    if (expiryText.isNotBlank())
                                        View.VISIBLE
                                    else
                                        View.GONE

                                // The text is set only when it will be visible. A hidden
                                // countText may still hold an older value.
                                if (expiryText.isNotBlank())
                                    binding.countText.text =
                                        expiryText
                            }
                        }
                    }


                    // For to-be-hosted requests, the offline status picks one of three looks.
                    // Offline-signed or sync-failed requests get the offline icon and no expiry.
                    // Offline-available requests keep the to-be-hosted label with the offline icon
                    // plus an expiry notice. Every other value gets the in-progress icon with an
                    // expiry notice.
                    myRequest.myStatus ==
                            RequestStatus.TO_BE_HOSTED.status -> {

                        when {
                            myRequest.offlineStatus ==
                                    OfflineStatus.OFFLINE_SIGNED.status
                                    || myRequest.offlineStatus ==
                                    OfflineStatus.OFFLINE_SYNC_FAILED.status -> {

                                binding.statusText.text =
                                    util.getString(
                                        IntResourceIds.statusOfflineSigned
                                    )

                                // This differs from the pending branch above, which shows the
                                // completed icon for the same offline-signed states.
                                binding.iconImage.setImageDrawable(
                                    util.getDrawable(
                                        DrawableIds.offlineIcon,
                                        binding.root.context
                                    )
                                )

                                binding.separator.visibility = View.GONE
                                binding.countText.visibility = View.GONE
                            }

                            myRequest.offlineStatus ==
                                    OfflineStatus.OFFLINE_AVAILABLE.status -> {

                                binding.statusText.text =
                                    util.getString(
                                        ResIdsPrimary.statusToBeHosted
                                    )

                                binding.iconImage.setImageDrawable(
                                    util.getDrawable(
                                        DrawableIds.offlineIcon,
                                        binding.root.context
                                    )
                                )

                                // This follows the same blank-means-hidden rule as the pending
                                // branch.
                                val expiryText = formatExpiry(
                                    myRequest.expireBy
                                )

                                binding.separator.visibility =
                                    if (expiryText.isNotBlank())
                                        View.VISIBLE
                                    else
                                        View.GONE

                                binding.countText.visibility =
                                    if (expiryText.isNotBlank())
                                        View.VISIBLE
                                    else
                                        View.GONE

                                if (expiryText.isNotBlank())
                                    binding.countText.text =
                                        expiryText
                            }

                            else -> {

                                binding.statusText.text =
                                    util.getString(
                                        ResIdsPrimary.statusToBeHosted
                                    )

                                binding.iconImage.setImageDrawable(
                                    util.getDrawable(
                                        DrawableIds.inProgressIcon,
                                        binding.root.context
                                    )
                                )

                                // This is the same expiry handling again, for to-be-hosted
                                // requests with no offline copy.
                                val expiryText = formatExpiry(
                                    myRequest.expireBy
                                )

                                binding.separator.visibility =
                                    if (expiryText.isNotBlank())
                                        View.VISIBLE
                                    else
                                        View.GONE

                                binding.countText.visibility =
                                    if (expiryText.isNotBlank())
                                        View.VISIBLE
                                    else
                                        View.GONE

                                if (expiryText.isNotBlank())
                                    binding.countText.text =
                                        expiryText
                            }
                        }
                    }


                    myRequest.myStatus ==
                            RequestStatus.SIGNED.status -> {

                        // This applies the same managed-versus-signed rule as the else branch of
                        // the completed case.
                        binding.statusText.text =
                            util.getString(
                                when {
                                    myRequest.actionType == ActionType.MANAGE.type -> IntResourceIds.statusManaged
                                    else -> ResIdsPrimary.statusSigned
                                }
                            )

                        binding.iconImage.setImageDrawable(
                            util.getDrawable(
                                DrawableIds.completedIcon,
                                binding.root.context
                            )
                        )

                        binding.separator.visibility = View.GONE
                        binding.countText.visibility = View.GONE
                    }


                    myRequest.myStatus ==
                            RequestStatus.HOSTED.status -> {

                        // Hosted, approved and manually signed in-progress requests all show the
                        // completed icon and hide the expiry.
                        binding.statusText.text =
                            util.getString(
                                ResIdsPrimary.statusHosted
                            )
                        binding.iconImage.setImageDrawable(
                            util.getDrawable(
                                DrawableIds.completedIcon,
                                binding.root.context
                            )
                        )

                        binding.separator.visibility = View.GONE
                        binding.countText.visibility = View.GONE
                    }


                    myRequest.myStatus ==
                            RequestStatus.APPROVED.status -> {

                        binding.statusText.text =
                            util.getString(
                                ResIdsPrimary.statusApproved
                            )

                        binding.iconImage.setImageDrawable(
                            util.getDrawable(
                                DrawableIds.completedIcon,
                                binding.root.context
                            )
                        )

                        binding.separator.visibility = View.GONE

                        binding.countText.visibility = View.GONE
                    }


                    myRequest.myStatus ==
                            RequestStatus.MANUALLY_SIGNED.status -> {

                        binding.statusText.text =
                            util.getString(
                                ResIdsPrimary.statusManuallySigned
                            )
                        binding.iconImage.setImageDrawable(
                            util.getDrawable(
                                DrawableIds.completedIcon,
                                binding.root.context
                            )
                        )

                        binding.separator.visibility = View.GONE
                        binding.countText.visibility = View.GONE
                    }
                }
            }
        }
    }
    /**
     * The day count picks the text. 0 gives the expires-today string, 1 gives the one-day string,
     * and 2 or 3 fill the expiresInDays format with the number. Any other value, negative or above
     * 3, gives an empty string, which callers treat as hide. For example, a request due in 3 days
     * shows the formatted text with 3, while one due in 4 days shows nothing.
     */
    private fun formatExpiry(
        expireBy: Long
    ): String {

        return when (
            val days = daysBetweenTodayAnd(expireBy).toInt()
        ) {

            0 -> util.getString(
                ResIdsPrimary.expiresToday
            )

            1 -> util.getString(
                ResIdsPrimary.expiresInOneDay
            )

            in 2..3 ->
                util.getFormattedString(
                    ResIdsPrimary.expiresInDays,
                    days
                )

            else -> ""
        }
    }
    /**
     * Callers pass the first document's id. When that id is not null, index 0 of documentIds
     * exists, which the decode step below relies on.
     */
    private fun loadDocumentImage(
        myRequestId: String,
        documentId: String?,
        myRequest: DomainMyRequest
    ) {

        // The previous item's coroutine is cancelled before anything else, so it cannot run on
        // after this holder is rebound.
        loadJob?.cancel()
        loadJob = null

        // With no document, the card shows a wrap-content placeholder and no spinner, then returns
        // early, so loadJob stays null.
        if (documentId == null) {

            binding.progress.visibility = View.GONE

            val params =
                binding.thumbnail.layoutParams

            params.width =
                ViewGroup.LayoutParams.WRAP_CONTENT

            params.height =
                ViewGroup.LayoutParams.WRAP_CONTENT

            binding.thumbnail.setImageResource(
                DrawableIds.placeholderIcon
            )

            return
        }

        // The spinner is shown before the coroutine is launched, so it is visible as soon as the
        // bind finishes.
        binding.progress.visibility = View.VISIBLE

        val params =
            binding.thumbnail.layoutParams

        // A real thumbnail fills its container. The error handler below switches back to
        // wrap-content for the placeholder.
        params.width =
            ViewGroup.LayoutParams.MATCH_PARENT

        params.height =
            ViewGroup.LayoutParams.MATCH_PARENT

        // Each call makes a fresh scope on the main dispatcher. The returned job is the only
        // reference kept, so cancelling loadJob is the only way to stop this coroutine.
        loadJob = CoroutineScope(
            Dispatchers.Main
        ).launch {

            // The key comes from formatMyRequestMessage with the request and document ids. The
            // image lands in the thumbnail, with the listener below reporting progress. The
            // decoded bitmap comes from the first document's imageString.
            ZSApplication.getInstance().repository.loadImage(
                util.formatMyRequestMessage(
                    myRequestId,
                    documentId
                ),

                binding.thumbnail,

                binding.root.context,

                object :
                    ImageRequest.Listener {

                    override fun onStart(
                        request:
                        ImageRequest
                    ) {

                        // The spinner is shown again on start, because the same thumbnail may be
                        // reloaded after an earlier load hid it.
                        super.onStart(
                            request
                        )

                        binding.progress.visibility =
                            View.VISIBLE
                    }

                    override fun onSuccess(
                        request:
                        ImageRequest,

                        result:
                        SuccessResult
                    ) {

                        // A successful load only hides the spinner; the image itself is set on the
                        // thumbnail passed to loadImage.
                        super.onSuccess(
                            request,
                            result
                        )

                        binding.progress.visibility =
                            View.GONE
                    }

                    override fun onError(
                        request:
                        ImageRequest,

                        result:
                        ErrorResult
                    ) {

                        super.onError(
                            request,
                            result
                        )

                        // A failed load ends looking the same as the no-document case: no spinner,
                        // wrap-content size and the placeholder icon.
                        binding.progress.visibility =
                            View.GONE

                        val failedParams =
                            binding.thumbnail.layoutParams

                        failedParams.width =
                            ViewGroup.LayoutParams.WRAP_CONTENT

                        failedParams.height =
                            ViewGroup.LayoutParams.WRAP_CONTENT

                        binding.thumbnail.setImageResource(
                            DrawableIds.placeholderIcon
                        )
                    }
                },

                decodeBase64Bitmap(
                    myRequest.documentIds[0].imageString
                ),
                true
            )
        }
    }

    companion object {

        /**
         * This forwards an avatar tap to onMenuRequested with the request and the tapped view. A
         * null listener makes the tap a no-op.
         */
        private fun notifyClick(
            listener:
            MyRequestsListener?,

            request:
            DomainMyRequest,

            view: View
        ) {

            listener?.onMenuRequested(
                request,
                view
            )
        }
    }
}
