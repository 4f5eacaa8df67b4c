/*
 * Shows the details of an in-person signing request and hosts the signing and verification screens
 * that lead into the SDK editor. Request data comes from the arguments, the dashboard, a fetch or
 * SDK document details. Each source feeds bindRequest, which either fills the details panel or,
 * for hosted and offline-signed states, opens the signing flow at once. Child signing, OTP and
 * start-sign fragments are wired back to this fragment as they attach. They call launchEditor, and
 * the editor's result decides whether to close through the pane host on tablet landscape or by
 * finishing the activity.
 */
package com.zoho.sign.zohosign.docs.received.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.sign.ui2.ZSBaseFragment
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.extension.OfflineStatus
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.formatDate
import com.zoho.sign.sdk.extension.getResultData
import com.zoho.sign.sdk.extension.isNightModeFlag
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.orDefaultLong
import com.zoho.sign.sdk.extension.withLabel
import com.zoho.sign.sdk.network.domainmodel.DomainActionVerificationType
import com.zoho.sign.sdk.network.domainmodel.DomainSignId
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.docs.received.viewmodel.InPersonDetailsViewModel
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.network.domainmodel.asDomainMyRequestModel
import com.zoho.sign.zohosign.util.BackPressHandler
import com.zoho.sign.zohosign.util.FragmentRequest
import com.zoho.sign.zohosign.util.resolveThemeColor
import com.zoho.sign.zohosign.util.getTintedDrawable
import com.zoho.sign.zohosign.util.runWhenLaidOut
import app.ui.binding.FragmentLayoutBinding
import app.ui.binding.PanelBinding
import app.docs.host.DashboardFragment
import app.docs.host.DocumentsHostFragment
import app.docs.host.PaneController
import sign.adapter.SignAdapter
import sign.adapter.SignClickListener
import app.cloud.confirm.SignRequestFragment
import app.cloud.confirm.VerificationCodeFragment
import app.cloud.confirm.VerificationListener
import java.util.ArrayList
import java.util.Locale

class InPersonDetailsFragment : ZSBaseFragment(), SignClickListener, VerificationListener {

    /**
     * Set only by attachHost, and only when the parent is a DocumentsHostFragment or
     * DashboardFragment; otherwise it stays null and the host?.handleBackPress calls do nothing.
     */
    private var host: PaneController? = null
    private var binding: FragmentLayoutBinding? = null
    private val backPressHandler = BackPressHandler()

    /**
     * Becomes true only when the editor returns result code 96, and is passed as refreshList when
     * closing through the host.
     */
    private var hasUpdatedResult = false

    /**
     * Built on first access, which happens when the button set up in setupBottomSheetButton is
     * clicked, so requireContext is only called while attached. The peek height is the full screen
     * height in pixels, so the sheet opens at full height rather than partly collapsed.
     */
    private val bottomSheet: BottomSheetDialog by lazy {
        val sheet = BottomSheetDialog(requireContext())
        val panelBinding = PanelBinding.inflate(LayoutInflater.from(requireContext()))

        sheet.setContentView(panelBinding.root)

        panelBinding.executePendingBindings()

        sheet.behavior.peekHeight = resources.displayMetrics.heightPixels

        sheet
    }

    /**
     * Scoped to this fragment, so it holds the request state that the binding methods and the
     * click handlers read and write.
     */
    private val viewModel: InPersonDetailsViewModel by lazy {
        ViewModelProvider(this)[InPersonDetailsViewModel::class.java]
    }

    /**
     * Enabled from creation; onResume registers it with the activity dispatcher using this
     * fragment as lifecycle owner.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling first means a repeated back press during the close falls through to
                // the dispatcher's other handlers instead of calling closeSheetOrActivity twice.
                isEnabled = false
                closeSheetOrActivity()
            }
        }

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires. It receives what ZSSDKEditorActivity returns after
     * launchEditor.
     */
    private val editorLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->

            handleBackPressed()
            val data = result.data?.getResultData() ?: run {
                // With no result data, close only for hosted or offline-signed or sync-failed
                // requests. In those states onCreateView hides the details scroll view and
                // bindRequest skips the details, so there is no panel to return to.
                if (viewModel.myRequest?.myStatus == RequestStatus.HOSTED.status ||
                    viewModel.myRequest?.offlineStatus == OfflineStatus.OFFLINE_SIGNED.status ||
                    viewModel.myRequest?.offlineStatus == OfflineStatus.OFFLINE_SYNC_FAILED.status
                ) {
                    finishWithResult()
                }
                return@registerForActivityResult
            }

            // Code 96 also sets hasUpdatedResult so the host refreshes its list, while 97 closes
            // without a refresh.
            when (data.resultCode) {
                96 -> {
                    hasUpdatedResult = true
                    finishWithResult()
                }

                97 -> {
                    finishWithResult()
                }

                else -> {
                    // Other result codes: finish only for hosted or offline-signed requests
                    if (viewModel.myRequest?.myStatus == RequestStatus.HOSTED.status ||
                        viewModel.myRequest?.offlineStatus == OfflineStatus.OFFLINE_SIGNED.status ||
                        viewModel.myRequest?.offlineStatus == OfflineStatus.OFFLINE_SYNC_FAILED.status
                    ) {
                        finishWithResult()
                    }
                }
            }
        }

    companion object {
        /**
         * Every parameter defaults, so callers pass only what they have; onCreate reads
         * is_from_search, my_status and offline_status straight from this bundle.
         */
        @Suppress("LongParameterList")
        fun newInstance(
            myRequestId: String? = null,
            requesterName: String? = null,
            ownerFirstName: String? = null,
            signId: String? = null,
            signIds: String? = null,
            isFromDashboard: Boolean = false,
            isOwnerSigning: Boolean = false,
            isFromDeepLinking: Boolean = false,
            isLoadDataFromSDK: Boolean = false,
            requestName: String? = null,
            expireBy: Long? = null,
            notes: String? = null,
            requestStatus: String? = null,
            myStatus: String? = null,
            offlineStatus: String? = null,
            myDocumentIds: String? = null,
            isFromSearch: Boolean = false,
        ) = InPersonDetailsFragment().apply {
            arguments = Bundle().apply {
                putString("my_request_id", myRequestId)
                putString("requester_name", requesterName)
                putString("owner_first_name", ownerFirstName)
                putString("sign_id", signId)
                putString("sign_ids", signIds)
                putBoolean("is_from_dashboard", isFromDashboard)
                putBoolean("deepLinking", isFromDeepLinking)
                putBoolean("is_owner_signing", isOwnerSigning)
                putBoolean("loadDataFromSdk", isLoadDataFromSDK)
                putString("request_name", requestName)
                // A null expiry is replaced by orDefaultLong because putLong needs a non-null
                // value.
                putLong("expire_by", expireBy.orDefaultLong())
                putString("request_status", requestStatus)
                putString("my_status", myStatus)
                putString("offline_status", offlineStatus)
                putString("notes", notes)
                putString("document_ids", myDocumentIds)
                putBoolean("is_from_search", isFromSearch)
            }
        }
    }

    /**
     * Passed to SignRequestFragment as its loading callback; it calls homeListener's onRetry only
     * off tablet landscape and only when the child passes true.
     */
    private fun dismissNavigationIfAllowed(shouldDismissNavigation: Boolean) {
        if (!dialogHelper.isTabletLandscape() && shouldDismissNavigation) {
            this.homeListener?.onRetry()
        }
    }

    /**
     * The single sink for every request source in loadRequest. It stores the request in the view
     * model first, because loadSignIdsFromRequest and the click handlers read it back from there.
     */
    private fun bindRequest(domainMyRequest: DomainMyRequest) {
        viewModel.myRequest = domainMyRequest
        if (domainMyRequest.myStatus == RequestStatus.HOSTED.status ||
            domainMyRequest.offlineStatus == OfflineStatus.OFFLINE_SIGNED.status ||
            domainMyRequest.offlineStatus == OfflineStatus.OFFLINE_SYNC_FAILED.status
        ) {
            // Hosted or offline-signed requests skip the details panel and open the signing flow
            // directly for the first sign id.
            loadSignIdsFromRequest()

        } else {
            binding?.labelText?.text = this.getString(
                R.string.zs_docs_inperson_expireby,
                domainMyRequest.expireBy.formatDate("dd MMM yyyy, hh:mm a")
            )

            bindRequestDetails(domainMyRequest)
            binding?.let { bindings ->
                bindings.secondProgressIndicator.visibility = View.GONE
                bindings.constraintLayout.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Only the first entry of signIds is used. With an empty list documentName becomes the
     * orDefault value and pendingSignId becomes null, which showSigningFragment turns into a
     * default through orDefault.
     */
    private fun loadSignIdsFromRequest() {
        viewModel.documentName = viewModel.myRequest?.signIds?.firstOrNull()?.signId.orDefault()
        viewModel.pendingSignId = viewModel.myRequest?.signIds?.firstOrNull()?.myRequestHostId
        openSigningFlow()
    }


    /**
     * The requester line passes the capitalized name both as the value and inside the formatted
     * label string.
     */
    private fun bindRequestDetails(domainMyRequest: DomainMyRequest) {
        bindRequestStatus(domainMyRequest)

        bindDocumentImage(domainMyRequest)

        binding?.subtitleText?.text = domainMyRequest.requestName

        val requesterName = capitalizeName(domainMyRequest.requesterName)

        binding?.valueText?.text = requesterName.orDefault().withLabel(getString(R.string.zs_docs_inperson_requestedby, requesterName))

        bindSignerList(
            getSignerList(domainMyRequest.signIds),
            domainMyRequest.offlineStatus
        )

        bindNotes(domainMyRequest.notes)
    }

    /**
     * Uppercases only the first character using Locale.ROOT titlecase and keeps the rest
     * unchanged. For example, "alice" becomes "Alice", while "Bob" stays "Bob". An empty name
     * falls back to the view model's ownerFirstName.
     */
    private fun capitalizeName(requesterName: String): String {
        return when {
            requesterName.isEmpty() -> viewModel.ownerFirstName.orDefault()
            requesterName.isNotEmpty() ->
                buildString {
                    append(
                        if (requesterName[0].isLowerCase()) {
                            requesterName[0].titlecase(Locale.ROOT)
                        } else {
                            requesterName[0].toString()
                        },
                    )
                    append(requesterName.substring(1))
                }

            else -> requesterName
        }
    }

    /**
     * With an empty list from the request, a single signer is parsed from the view model's signId
     * string as JSON through the helper's Gson. Otherwise the entries are copied into a new
     * ArrayList in their original order.
     */
    private fun getSignerList(signIds: List<DomainSignId>): ArrayList<DomainSignId> {
        val signerList = ArrayList<DomainSignId>()
        if (signIds.isEmpty()) {
            val domainSignId = dialogHelper.getGson().fromJson<DomainSignId>(
                viewModel.signId,
                object : TypeToken<DomainSignId>() {}.type,
            )
            signerList.add(domainSignId)
        } else {
            signIds.forEach { signerList.add(it) }
        }
        return signerList
    }

    /**
     * Deep-link and owner-signing requests are built directly from the arguments without observing
     * anything. Other requests come from SDK document details or from the my-request source.
     */
    private fun loadRequest() {
        if (viewModel.isDeepLinking || viewModel.isOwnerSigning) {
            bindRequest(viewModel.updateData(requireArguments()))
        } else {
            if (viewModel.isLoadDataFromSdk) {
                observeDocumentDetails()
            } else {
                observeMyRequest()
            }
        }
    }

    /**
     * Dashboard launches read getRequestDetails, and all others call fetchMyRequest. Both
     * observers are tied to viewLifecycleOwner, so this must run after the view exists. Each
     * non-null emission updates the view model and rebinds the whole screen.
     */
    private fun observeMyRequest() {
        if (viewModel.isFromDashboard) {
            viewModel.getRequestDetails().observe(
                viewLifecycleOwner,
                Observer { myRequest ->
                    myRequest?.let {
                        viewModel.updateFromRequest(it)
                        bindRequest(it)
                    }
                },
            )
        } else {
            viewModel.fetchMyRequest().observe(
                viewLifecycleOwner,
                Observer { myRequest ->
                    myRequest?.let {
                        viewModel.updateFromRequest(it)
                        bindRequest(it)
                    }
                },
            )
        }
    }

    /**
     * The SDK result is first converted with asDomainMyRequestModel, so it goes through the same
     * update and bind path as a my-request.
     */
    private fun observeDocumentDetails() {
        viewModel.getDocumentDetails().observe(
            viewLifecycleOwner,
            Observer { request ->
                request?.let {
                    val myRequest = it.asDomainMyRequestModel()
                    viewModel.updateFromRequest(myRequest)
                    bindRequest(myRequest)
                }
            },
        )
    }

    /**
     * Unlike closeSheetOrActivity, this passes isDualPane = false to the host on tablet landscape
     * and does not remove the back callback there.
     */
    private fun finishWithResult() {
        if (dialogHelper.isTabletLandscape()) {
            host?.handleBackPress(
                isRightPane = true,
                refreshList = hasUpdatedResult,
                isDualPane = false,
            )
        } else {
            closeSheetOrActivity()
        }
    }

    /**
     * Arguments are loaded into the view model before loadRequest reads its deep-link,
     * owner-signing, SDK and dashboard flags. The toolbar and button are set up before data
     * arrives.
     */
    private fun setupView(savedInstanceState: Bundle?) {
        viewModel.loadArguments(requireArguments())
        setupToolbar()
        setupBottomSheetButton()
        loadRequest()

        // After recreation the child fragment manager restores the signing fragment, and this
        // makes its container visible again when showSigningFragment had switched into in-person
        // mode.
        if (savedInstanceState != null && viewModel.isInPersonMode) {
            binding?.fragmentContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * A request without document ids shows the placeholder at once. Otherwise the view model loads
     * the image into the view, and the listener hides the progress indicator on both outcomes,
     * falling back to the placeholder only on error.
     */
    private fun bindDocumentImage(domainMyRequest: DomainMyRequest) {
        if (domainMyRequest.documentIds.isEmpty()) {
            binding?.progressIndicator?.visibility = View.GONE
            binding?.imageView?.setImageResource(R.drawable.documentPlaceholder)
        } else {
            binding?.imageView?.let { imageView ->
                viewModel.launchInPersonSigning(
                    domainMyRequest = domainMyRequest,
                    listener = object : ImageRequest.Listener {
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            super.onError(request, result)
                            binding?.progressIndicator?.visibility = View.GONE
                            binding?.imageView?.setImageResource(R.drawable.documentPlaceholder)
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            super.onSuccess(request, result)
                            binding?.progressIndicator?.visibility = View.GONE
                        }
                    },
                    imageView = imageView,
                    context = requireContext(),
                    signLabel = dialogHelper.getSignatureBitmap(domainMyRequest),
                )
            }
        }
    }

    /**
     * Covers four completed-style statuses, expired and recalled. Any other status, such as
     * declined, leaves the banner title and background as they were.
     */
    private fun bindStatusBanner(requestStatus: String?) {
        when (requestStatus) {
            RequestStatus.COMPLETED.status,
            RequestStatus.SIGNED.status,
            RequestStatus.HOSTED.status,
            RequestStatus.APPROVED.status,
                -> {
                binding?.let { union ->
                    union.titleText.text = getString(R.string.zs_docs_actions_completed)
                    union.actionsLayout.background = requireContext().getTintedDrawable(requireContext().getColor(com.zoho.sign.zohosign.R.color.completed))
                }
            }

            RequestStatus.EXPIRED.status -> {
                binding?.let { union ->
                    union.titleText.text = getString(R.string.zs_docs_actions_expired)
                    union.actionsLayout.background = requireContext().getTintedDrawable(requireContext().getColor(com.zoho.sign.zohosign.R.color.expired))
                }
            }

            RequestStatus.RECALLED.status -> {
                binding?.let { union ->
                    union.titleText.text = getString(R.string.zs_docs_actions_recalled)
                    union.actionsLayout.background = requireContext().getTintedDrawable(requireContext().getColor(R.color.recalled))
                }
            }
        }
    }

    private fun attachHost(fragment: Fragment?) {
        when (fragment) {
            is DocumentsHostFragment -> {
                host = fragment
            }

            is DashboardFragment -> {
                host = fragment
            }
        }
    }

    /**
     * On tablet landscape the back callback is removed before handing control to the host, so it
     * stops intercepting back presses for a pane that is closing. On other devices the whole
     * activity finishes.
     */
    private fun closeSheetOrActivity() {
        if (dialogHelper.isTabletLandscape()) {
            backPressedCallback.remove()
            host?.handleBackPress(
                isRightPane = true,
                refreshList = hasUpdatedResult,
            )
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Passed to SignRequestFragment and VerificationCodeFragment as their submit callbacks, so its
     * parameter list must match theirs. The signId is sent as the access code, the offline flags
     * come from the view model, and the result returns to editorLauncher.
     */
    internal fun launchEditor(
        requestId: String?,
        actionId: String?,
        signId: String?,
        ownerName: String? = "",
        ownerEmail: String? = "",
        isAvailableOffline: Boolean = false,
        isHost: Boolean = false,
        showTrustWarning: Boolean = false,
        isDocCorrected: Boolean = false,
    ) {
        val intent = Intent(requireContext(), ZSSDKEditorActivity::class.java).apply {
            putExtra("request_id", requestId)
            putExtra("my_request_id", viewModel.myRequestId)
            putExtra("action_id", actionId)
            putExtra("access_code", signId)
            putExtra("recipient_name", ownerName)
            putExtra("recipient_email", ownerEmail)
            putExtra("is_host", isHost)
            putExtra("has_to_sign", true)
            putExtra("show_trust_warning", showTrustWarning)
            putExtra("is_doc_corrected", isDocCorrected)
            putExtra("is_offline_signing_permitted", viewModel.hasSingleSignerPending())
            putExtra("is_available_offline", isAvailableOffline)
            putExtra("is_offline_signed", viewModel.isOfflineSyncDone())
        }

        editorLauncher.launch(intent)
    }

    private fun replaceFragment(fragmentInfo: FragmentRequest) {
        // The commit waits until the container is laid out. Each replacement goes on the back
        // stack under its tag, which is what the popBackStack calls in handleBackPressed and
        // onActionVerificationRequired remove.
        binding?.fragmentContainer?.runWhenLaidOut {
            childFragmentManager.commit {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                addToBackStack(fragmentInfo.tag)
                replace(R.id.fragmentContainer, fragmentInfo.fragment, fragmentInfo.tag)
            }
        }
    }

    /**
     * Reached from onActionVerificationRequired after the signing fragment has been popped, so the
     * OTP screen takes its place instead of stacking above it.
     */
    private fun showOtpFragment(action: DomainActionVerificationType) {
        replaceFragment(
            FragmentRequest(
                fragment = VerificationCodeFragment.newInstance(
                    action,
                    viewModel.documentName.orDefault(),
                    false
                ),
                tag = "zs_sdk_otp_fragment",
            ),
        )
    }

    private fun showSigningFragment(ownerName: String, ownerEmail: String) {
        replaceFragment(
            FragmentRequest(
                fragment = SignRequestFragment.create(
                    signId = viewModel.documentName.orDefault(),
                    zuId = ZSApplication.instance.repository.getCurrentZuid(),
                    requestStatus = viewModel.requestStatus,
                    requestName = viewModel.requestName,
                    ownerName = ownerName,
                    ownerEmail = ownerEmail,
                    myRequestId = viewModel.myRequestId,
                    myRequestHostId = viewModel.pendingSignId.orDefault(),
                ),
                tag = "signing_fragment",
            ),
        )
        // Recorded so setupView can show the container again after recreation.
        viewModel.isInPersonMode = true
        binding?.fragmentContainer?.visibility = View.VISIBLE
    }

    /**
     * Called with empty owner details from loadSignIdsFromRequest and with the values supplied by
     * InPersonStartSignSheet through its start-sign listener.
     */
    private fun openSigningFlow(
        ownerName: String = "",
        ownerEmail: String = "",
    ) {
        showSigningFragment(ownerName, ownerEmail)
    }

    private fun bindSignerList(domainSignIdList: ArrayList<DomainSignId>, offlineStatus: String?) {
        // An empty list hides both the list and the loader and shows the empty text instead.
        if (domainSignIdList.isEmpty()) {
            binding?.recyclerView?.visibility = View.GONE
            binding?.loadingIndicator?.visibility = View.GONE
            binding?.emptyText?.visibility = View.VISIBLE
        } else {
            bindSignerCount(domainSignIdList)
            // A new adapter is created on every bind. Offline status and this fragment as click
            // listener are set before submitList, so rows see them when they are bound.
            val signAdapter = SignAdapter()
            binding?.recyclerView?.adapter = signAdapter
            signAdapter.setOfflineStatus(offlineStatus)
            signAdapter.setListener(this)
            signAdapter.submitList(domainSignIdList)
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.emptyText?.visibility = View.GONE
            binding?.loadingIndicator?.visibility = View.GONE
        }
    }

    private fun setupBottomSheetButton() {
        binding?.button?.setOnClickListener {
            bottomSheet.show()
        }
    }

    /**
     * The provider follows viewLifecycleOwner and is active only while RESUMED. It returns true
     * for every item, but only the home item acts, through closeSheetOrActivity.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(
            object : MenuProvider {
                override fun onMenuItemSelected(menuItem: MenuItem) = true.also {
                    if (menuItem.itemId == android.R.id.home) {
                        closeSheetOrActivity()
                    }
                }

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // No implementation
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
    }

    /**
     * Called in onCreate before super.onCreate, so child fragments restored from saved state
     * during super.onCreate also get their listeners and callbacks when they attach.
     */
    private fun registerFragmentCallbacks() {
        childFragmentManager.addFragmentOnAttachListener { _: FragmentManager, fragment: Fragment ->
            when {
                fragment is SignRequestFragment -> {
                    fragment.setListener(this)
                    fragment.submitCallback = this::launchEditor
                    fragment.setLoadingCallback(this::dismissNavigationIfAllowed)
                }

                fragment is VerificationCodeFragment -> {
                    fragment.setNavigator(this)
                    fragment.setOnResultListener(this::launchEditor)
                }

                fragment is InPersonStartSignSheet -> {
                    fragment.setStartSignListener(this::openSigningFlow)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun bindNotes(notesValue: String) {
        // The notes are HTML-encoded before they are placed into the dark or light template
        // string, so their markup shows as text. The transparent background lets the fragment's
        // background show behind the template.
        if (notesValue.isNotEmpty()) {
            binding?.noteText?.visibility = View.GONE
            binding?.webView?.visibility = View.VISIBLE
            binding?.webView?.settings?.javaScriptEnabled = true
            binding?.webView?.settings?.defaultFontSize = 14
            binding?.webView?.settings?.defaultTextEncodingName = "utf-8"
            binding?.webView?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            binding?.webView?.webViewClient = object : WebViewClient() {}

            val data = if (isNightModeFlag(resources.configuration.uiMode)) {
                String.format(getString(R.string.zs_docs_widget_darknotes), TextUtils.htmlEncode(notesValue))
            } else {
                String.format(getString(R.string.zs_docs_widget_notes), TextUtils.htmlEncode(notesValue))
            }
            binding?.webView?.loadDataWithBaseURL(
                "",
                data,
                "text/html; charset=UTF-8",
                "utf-8",
                "",
            )
        } else {
            // With no notes the whole notes group is hidden, not just the text.
            binding?.group?.visibility = View.GONE
        }
    }

    /**
     * Counts only signers whose status is pending or viewed, and only when there is more than one
     * signer. For example, three signers with statuses pending, viewed and signed produce a count
     * of "2". One signer shows the plain description instead.
     */
    private fun bindSignerCount(domainSignIdList: ArrayList<DomainSignId>) {
        if (domainSignIdList.size > 1) {
            val pendingList = ArrayList<DomainSignId>()
            domainSignIdList.forEach { domainSignId ->
                if (domainSignId.myHostSignStatus == RequestStatus.MY_PENDING.status ||
                    domainSignId.myHostSignStatus == RequestStatus.VIEWED.status
                ) {
                    pendingList.add(domainSignId)
                }
            }
            binding?.footerText?.text = getString(R.string.zs_docs_inperson_signerscount, pendingList.size.toString())
        } else {
            binding?.footerText?.text = getString(R.string.zs_docs_inperson_description)
        }
    }

    /**
     * Offline-signed or sync-failed states take priority over the request status. A
     * non-in-progress request gets the status banner. An in-progress one shows "currently signing"
     * when the user already signed or hosted, and otherwise shows the action-needed banner with
     * the expiry label visible.
     */
    private fun bindRequestStatus(domainMyRequest: DomainMyRequest) {
        if (domainMyRequest.offlineStatus == OfflineStatus.OFFLINE_SIGNED.status ||
            domainMyRequest.offlineStatus == OfflineStatus.OFFLINE_SYNC_FAILED.status
        ) {
            binding?.let { one ->
                one.labelText.visibility = View.GONE
                one.titleText.visibility = View.VISIBLE
                one.titleText.text = this@InPersonDetailsFragment.getString(com.zoho.sign.sdk.R.string.zs_docs_inperson_offline_synctext)
                one.actionsLayout.background = requireContext().getTintedDrawable(requireContext().resolveThemeColor(
                        com.zoho.sign.zohosign.R.attr.secondary,
                    ))
            }
        } else if (domainMyRequest.requestStatus != RequestStatus.IN_PROGRESS.status) {
            binding?.labelText?.visibility = View.GONE
            bindStatusBanner(domainMyRequest.requestStatus)
        } else {
            if (domainMyRequest.myStatus == RequestStatus.SIGNED.status ||
                domainMyRequest.myStatus == RequestStatus.HOSTED.status
            ) {
                binding?.let { one ->
                    one.labelText.visibility = View.GONE
                    one.titleText.text = dialogHelper.getString(R.string.zs_docs_actions_currently_signing)
                    one.actionsLayout.background = requireContext().getTintedDrawable(requireContext().getColor(R.color.completed))
                }
            } else {
                binding?.labelText?.visibility = View.VISIBLE
                binding?.let { one ->
                    one.titleText.text = dialogHelper.getString(R.string.zs_docs_actions_actions_need_your_action)
                    one.actionsLayout.background = requireContext().getTintedDrawable(requireContext().getColor(
                            R.color.inProgress,
                        ))
                }
            }
        }
    }

    private fun setupToolbar() {
        binding?.toolbar?.title = ""

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding?.toolbar)

        // On tablet landscape the up arrow is hidden because closing goes through the pane host.
        // On phones it is shown, and setupMenu maps it to closeSheetOrActivity.
        if (dialogHelper.isTabletLandscape()) {
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(
                false,
            )
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(false)
        } else {
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        setupMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The host is resolved from the parent fragment before anything can trigger a close that
        // uses it.
        attachHost(parentFragment)

        registerFragmentCallbacks()

        super.onCreate(savedInstanceState)

        viewModel.isSyncing =
            requireArguments().getBoolean("is_from_search", false)

        // Read here, before onCreateView, because that method uses these two values to decide
        // whether the details scroll view is shown.
        viewModel.myStatus = requireArguments().getString("my_status").orDefault()
        viewModel.offlineStatus = requireArguments().getString("offline_status").orDefault()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentLayoutBinding.inflate(inflater, container, false)
        // The scroll view is hidden for hosted, offline-signed and sync-failed states, matching
        // bindRequest, which opens the signing flow directly in those cases.
        binding?.scrollView?.visibility = if (viewModel.myStatus != RequestStatus.HOSTED.status &&
            viewModel.offlineStatus != OfflineStatus.OFFLINE_SIGNED.status &&
            viewModel.offlineStatus != OfflineStatus.OFFLINE_SYNC_FAILED.status
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        return binding?.root
    }

    override fun onResume() {
        // Removing first keeps the callback registered only once after repeated resumes. Using
        // this fragment as owner drops it when the fragment is destroyed.
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(savedInstanceState)
    }

    override fun onActionVerificationRequired(action: DomainActionVerificationType) {
        // Pops the current signing fragment before showing the OTP screen.
        childFragmentManager.popBackStack()
        showOtpFragment(action)
    }

    override fun onSignIdClicked(domainSignId: DomainSignId) {
        val requestStatus = viewModel.requestStatus

        // Terminal statuses block signing. The dialog shows the raw status value, and the selected
        // signer is not stored.
        val isTerminalState =
            requestStatus == RequestStatus.RECALLED.status ||
                requestStatus == RequestStatus.DECLINED.status ||
                requestStatus == RequestStatus.EXPIRED.status ||
                requestStatus == RequestStatus.DELETED.status

        if (isTerminalState) {
            AlertDialogHelper.showInfoDialog(
                message = getString(R.string.zs_docs_inperson_request_status, viewModel.requestStatus),
                fragmentManager = childFragmentManager,
            )
            return
        }

        // Stored before the start sheet is shown, so the signing flow it opens uses this signer's
        // id and host id.
        viewModel.documentName = domainSignId.signId
        viewModel.pendingSignId = domainSignId.myRequestHostId

        if (domainSignId.myHostSignStatus != RequestStatus.SIGNED.status) {
            showStartSignSheet(domainSignId)
            return
        }

        // Already signed entries need no further action here
        when (viewModel.offlineStatus) {
            OfflineStatus.OFFLINE_SYNC_FAILED.status -> Unit

            OfflineStatus.OFFLINE_SIGNED.status -> Unit

            else -> Unit
        }
    }

    /**
     * Lets a child replace the sign id later used as documentName when signing and verification
     * fragments are created.
     */
    override fun onSignIdProvided(signId: String) {
        viewModel.documentName = signId
    }

    override fun handleBackPressed(isVerificationEnabled: Boolean) {
        // The pop is skipped when there is no view binding.
        if (binding != null) {
            childFragmentManager.popBackStack()
        }
    }

    override fun onActionVerificationCompleted(action: DomainActionVerificationType) {
    }

    private fun showStartSignSheet(domainSignId: DomainSignId) {
        // The tag lookup prevents a second start sheet when a row is tapped again while one is
        // already showing.
        if (childFragmentManager.findFragmentByTag("in_person_start_sign_bottom_sheet") == null) {
            InPersonStartSignSheet.newInstance(
                requesterName = viewModel.requesterName,
                requesterEmail = domainSignId.inPersonEmail.orDefault(),
                signerName = domainSignId.inPersonName.orDefault(),
                requestName = viewModel.requestName,
            ).show(childFragmentManager, "in_person_start_sign_bottom_sheet")
        }
    }
}
