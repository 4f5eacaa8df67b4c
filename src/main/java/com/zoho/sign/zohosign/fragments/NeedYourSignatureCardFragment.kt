/*
 * Shows one pending signature request as a card and starts the right signing flow when its button
 * is tapped. A request id from the fragment arguments is observed through a fragment-scoped view
 * model, and each non-null emission is stored as the current request and then drawn onto the card.
 * The sign button reads that stored request: hosts go to in-person signing, and guests go to the
 * SDK signing screen once a network check passes. Both launched activities report back through
 * result launchers, which reset the refresh timestamp and may ask the parent list to reload.
 */
package com.zoho.sign.zohosign.fragments

import analytics.trackEvent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.editor.activity.SignSDKSigningActivity
import com.zoho.sign.sdk.extension.OfflineStatus
import com.zoho.sign.sdk.extension.isNetworkAvailable
import com.zoho.sign.zohosign.activities.InPersonActivity
import com.zoho.sign.zohosign.extension.Status
import com.zoho.sign.zohosign.model.SignId
import com.zoho.sign.zohosign.rest.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.room.SignDatabaseModule
import com.zoho.sign.zohosign.util.ZAEvents
import databinding.FragmentNeedYourSignatureCardBinding
import imageoptions.ImageRequestOptions
import imagetarget.ImageTarget
import imagetransition.ImageTransition
import res.R
import signsdk.SignSdkHelper
import tracking.AnalyticsTracker
import utils.cleanText
import utils.documentThumbnailUrl
import utils.formatText
import utils.loadBitmap
import viewmodels.NeedYourSignatureViewModel
import viewmodels.SignDataViewModel
import java.util.ArrayList

/**
 * Card fragment for a single "need your signature" request.
 * Receives the request id as an argument, observes the request and shows a sign button.
 */
class NeedYourSignatureCardFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so each card keeps its own current request.
     */
    private lateinit var needYourSignatureViewModel: NeedYourSignatureViewModel

    /**
     * Scoped to the activity, so every card reads the same container height from it.
     */
    private lateinit var signDataViewModel: SignDataViewModel
    private lateinit var binding: FragmentNeedYourSignatureCardBinding
    /**
     * Stays empty when no arguments are supplied, and observeRequest then queries with an empty
     * id.
     */
    private var requestId: String = ""
    /**
     * Copied from the current request on each tap so launchSigningActivity can read it later.
     */
    private var signId : String? =null

    private lateinit var  signDatabaseModule: SignDatabaseModule


    /**
     * Activity result launchers must be registered before the fragment is created, which is why
     * they are property initializers and not set up in onViewCreated.
     */
    private val inPersonLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onInPersonResult(result)
    }

    private val signingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSigningResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        signDatabaseModule = SignDatabaseModule.getInstance(requireContext())
        signDataViewModel = ViewModelProvider(requireActivity())[SignDataViewModel::class.java]
        needYourSignatureViewModel = ViewModelProvider(this)[NeedYourSignatureViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNeedYourSignatureCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null)
            // The empty default also covers arguments that lack the "request_id" key.
            requestId = requireArguments().getString("request_id", "")

        setupSignButton()
        observeRequest()
        adjustSignButtonHeight()
    }

    private fun observeRequest() {
        // Null emissions are skipped. The current request is stored before drawing so that
        // onSignClicked always acts on the latest value shown.
        needYourSignatureViewModel.getRequest(requestId).observe(viewLifecycleOwner)
        { data ->
            data?.let {
                needYourSignatureViewModel.setCurrentRequest(it)
                displayFetchData(it)
            }
        }
    }

    private fun displayFetchData(data: DomainMyRequest) {
        updateOfflineTag(data)

        // Load image from myRequestDocs[0].documentId
        val myRequestDocs = data.myRequestDocs
        if (!myRequestDocs.isNullOrEmpty()) {
            val imageUrl =
                documentThumbnailUrl(data.myRequestId, myRequestDocs[0].documentId)
            // The loader spinner is hidden when the bitmap arrives and also when the load is
            // cleared, so it never stays visible after the request ends.
            loadBitmap(imageUrl, true, ImageRequestOptions.fitCenterTransform(),
                object : ImageTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        binding.needYourSignItmVwImage.visibility = View.VISIBLE
                        binding.needYourSignatureImageLoader.visibility = View.GONE
                    }
                    override fun onResourceReady(
                        resource: Bitmap, transition: ImageTransition<in Bitmap>?
                    ) {
                        binding.needYourSignatureImageLoader.visibility = View.GONE
                        binding.needYourSignItmVwImage.visibility = View.VISIBLE
                        binding.needYourSignItmVwImage.setImageBitmap(resource)
                    }
                })
        } else {
            // With no documents, no load is started, so the image view is shown with whatever it
            // already holds.
            binding.needYourSignItmVwImage.visibility = View.VISIBLE
            binding.needYourSignatureImageLoader.visibility = View.GONE
        }

        binding.requestNameText.text = data.requestName
        // Gives a two-digit day, abbreviated month name and four-digit year, formatted from the
        // request's expireBy value.
        binding.expiryDateText.text =
            DateFormat.format("dd MMM yyyy", data.expireBy)
                .toString()
        binding.requesterNameText.text = data.requesterName

        if (data.isHost){

            binding.guestActionContainer.visibility = View.GONE
            binding.hostSignersContainer.visibility = View.VISIBLE
            binding.actionLabel.text = getString(R.string.count_sign_now)
            // signIds holds a JSON array, which Gson parses into a typed list through the
            // anonymous TypeToken.
            val signerList = getCommonUtilities().getGson().fromJson<ArrayList<SignId>>(
                data.signIds, object : TypeToken<ArrayList<SignId>>() {}.type
            )
            showSignerCount(signerList)
        }else{
            binding.guestActionContainer.visibility = View.VISIBLE
            binding.hostSignersContainer.visibility = View.GONE
            val actionType = data.actionType
            // Only the approver and view action types get their own label; any other value,
            // including an unknown one, falls back to "sign now".
            binding.actionLabel.text = when {
                actionType == com.zoho.sign.zohosign.extension.ActionType.APPROVER.type -> getString(R.string.approve_now)
                actionType == com.zoho.sign.zohosign.extension.ActionType.VIEW.type -> getString(R.string.view_document)
                else -> getString(R.string.sign_now)
            }
            showPrivateNotes(data)

        }

        // Notes are cleaned and then formatted, and empty results show "-". Private notes are
        // cleaned but not formatted.
        val cleanNotes = data.notes.cleanText()
        if (cleanNotes.isNotEmpty()){
            binding.notesText.text = formatText(cleanNotes)
        }else{
            binding.notesText.text = "-"
        }
    }

    private fun setupSignButton() {

        binding.signButton.setOnClickListener { view ->
            onSignButtonClick(view)
        }
    }

    private fun onSignButtonClick(v: View) {
        onSignClicked()
    }

    /**
     * Sets the sign button height to 85% of the height provided by the shared sign data view model.
     */
    private fun adjustSignButtonHeight() {
        val layoutParams = binding.signButton.layoutParams
        val currentMargin = 85
        // Integer arithmetic truncates, so a height of 401 becomes 401 * 85 / 100 = 340. This
        // relies on the container height already being set on the shared view model.
        layoutParams.height = (signDataViewModel.getContainerHeight() * currentMargin) / 100
        binding.signButton.layoutParams = layoutParams
    }

    private fun onSignClicked() {
        val myRequest = needYourSignatureViewModel.getCurrentRequest()
        signId = myRequest.signId
        // The host path skips the network check that the guest path requires.
        if (myRequest.isHost) {
          launchInPersonSigning(requestId,myRequest)
        } else {
            if (!isNetworkAvailable()) {
                showNetworkError()
            } else {
                // When a guest domain is stored, the base URL is switched to the guest base URL
                // first. The service URL is then read and passed to the SDK as the guest service
                // URL, so this order must be kept.
                SignSdkHelper.initialize()
                if (getAppDependencies().getPreferences().getGuestDomain().isNotEmpty()) {
                    val newUrl = getAppDependencies().getPreferences().getGuestBaseUrl()
                    getAppDependencies().getPreferences().setBaseUrl(newUrl)
                    getAppDependencies().getSdkConfiguration().setGuestServiceUrl(getAppDependencies().getPreferences().getServiceUrl())
                }
                AnalyticsTracker.trackEvent(ZAEvents.Home.GuestSigning)
                launchSigningActivity()
            }
        }
    }


    private fun onInPersonResult(result: ActivityResult) {
        // The timestamp is reset on every result. Only result code 96 also asks the parent to
        // reload.
        getAppDependencies().getPreferences().setRefreshTimestamp(0)
        if (result.resultCode == 96) {
            notifyParentRefresh()
        }
    }

    private fun showSignerCount(signerList: ArrayList<SignId>) {
        val size = signerList.size
        // An empty list leaves the signer count text as it was.
        if (size > 0) {
            if (size > 1) {
                var pendingCount = 0
                for (user in signerList) {
                    // Counts signers whose host sign status is pending or viewed. For example,
                    // three signers with two of them pending would format as "2" of "3".
                    if (user.my_host_sign_status == Status.MY_PENDING.status || user.my_host_sign_status == Status.VIEWED.status) {
                        pendingCount++
                    }
                }
                val template = resources.getString(R.string.count_signers_of_you)
                binding.signerCountText.text = String.format(template, pendingCount.toString(), size.toString())
            } else {
                // With exactly one signer, that signer's in-person name is shown.
                val singleSigner = signerList[0]
                val template = resources.getString(R.string.only_you)
                binding.signerCountText.text = String.format(template, singleSigner.in_person_name)
            }
        }
    }

    private fun showPrivateNotes(data:DomainMyRequest){
        val privateNotes = data.private_notes
        val cleanNotes = privateNotes.cleanText()
        if (cleanNotes.isNotEmpty()) {
            binding.privateNotesText.text = cleanNotes
        } else {
            binding.privateNotesText.text = "-"
        }
    }

    /**
     * Shows or hides the offline tag and updates its text based on the request's offline status.
     */
    private fun updateOfflineTag(data: DomainMyRequest) {
        // The tag is shown for three statuses: available offline, signed offline, and sync failed.
        val isOffline = data.offlineStatus == OfflineStatus.OFFLINE_AVAILABLE.status ||
                data.offlineStatus == OfflineStatus.OFFLINE_SIGNED.status ||
                data.offlineStatus == OfflineStatus.OFFLINE_SYNC_FAILED.status
        binding.needYourSignatureOfflineTag.visibility = if (isOffline) View.VISIBLE else View.GONE
        // The text is replaced only for signed or sync-failed requests. For requests that are only
        // available offline, the tag keeps its existing text.
        if (data.offlineStatus == OfflineStatus.OFFLINE_SIGNED.status ||
            data.offlineStatus == OfflineStatus.OFFLINE_SYNC_FAILED.status
        ) {
            binding.needYourSignatureOfflineTag.text = getString(R.string.signed_offline)
        }
    }


    private fun launchInPersonSigning(requestId: String, myRequest: DomainMyRequest) {
        AnalyticsTracker.trackEvent(
            ZAEvents.Home.InPersonSigning
        )
        val inPersonIntent =
            Intent(requireActivity(), InPersonActivity::class.java)
        inPersonIntent.putExtra("request_id", requestId)
        // Only the request id, requester name and a dashboard flag are passed; the in-person
        // screen receives no sign id.
        inPersonIntent.putExtra(
            "requesterName",
            myRequest.requesterName
        )
        inPersonIntent.putExtra("from_dashboard", true)
        inPersonLauncher.launch(inPersonIntent)
    }

    /**
     * The safe cast makes this a no-op when the card is not hosted inside a
     * NeedYourSignatureFragment.
     */
    private fun notifyParentRefresh() {
        (parentFragment as? NeedYourSignatureFragment)?.refreshList()
    }

    private fun launchSigningActivity() {
        val intent =Intent(requireActivity(), SignSDKSigningActivity::class.java)
        intent.putExtra("sign_id",signId)
        // If there is no current user, the extra is put as null.
        intent.putExtra("zuid",getAppDependencies().getAccountsHelper().getCurrentUser()?.z())
        signingLauncher.launch(intent)
    }
    private fun onSigningResult(result: ActivityResult) {
        // Handles results the same way as onInPersonResult.
        getAppDependencies().getPreferences().setRefreshTimestamp(0)
        if (result.resultCode == 96) {
            notifyParentRefresh()
        }
    }
}
