package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuHost
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.DetailBinding
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.formatExpiryDate
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.isNightModeFlag
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.zohosign.util.ErrorMapper
import app.cloud.confirm.PrintDocumentsBottomSheet
import app.cloud.confirm.SignErrorCallback
import app.cloud.confirm.SignUploadFragment2
import app.contacts.ContactsInviteDialog
import app.contacts.SigningErrorListener
import app.docs.host.PaneController
import app.requests2.RequestViewModel
import app.resources2.ResIdsPrimary
import app.sign.ui2.ZSBaseFragment

// Companion: the factory `newInstance` builds the fragment with request/status/filter
// and origin arguments.
class DetailsFragment : ZSBaseFragment(),
    ReasonCallback,
    ExpiryListener,
    ConfirmListener,
    SigningErrorListener,
    SignErrorCallback {

    // region Properties
    private val menuProvider = DetailsMenuProvider(this)
    private val backPressedCallback = DetailsBackPressedCallback(this)

    private var bindingExt: DetailBinding? = null
    private lateinit var viewModel: RequestViewModel

    private var actionListener: PaneController? = null

    private var isFromSearch = false
    private var isFromSignForm = false

    private var actionMenuItem: MenuItem? = null
    private var signFormPrimaryMenuItem: MenuItem? = null
    private var signFormSecondaryMenuItem: MenuItem? = null
    private var optionsMenuItem: MenuItem? = null
    private var overflowMenuItem: MenuItem? = null
    private var toolbarMenuItem: MenuItem? = null

    // endregion

    // region Override Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        bindChildFragment(parentFragment)
        registerFragmentCallbacks()
        super.onCreate(savedInstanceState)
        isFromSearch = requireArguments().getBoolean("is_from_search", false)
        isFromSignForm = requireArguments().getBoolean("is_from_sign_form", false)

        viewModel = ViewModelProvider(this)[RequestViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindingExt = DetailBinding.inflate(inflater, container, false)
        return bindingExt?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView(savedInstanceState)
    }

    override fun onDestroy() {
        (requireActivity() as MenuHost).removeMenuProvider(menuProvider)
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onResume() {
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        super.onResume()
    }

    override fun onReasonSubmitted(reason: String) {
        val reasonType: String = getString(ResIdsPrimary.recall_reason_type)
        viewModel.recallRequest(reasonType, reason)
    }

    override fun onExpiryChanged(newExpireTime: Long) {
        val fromScreen = getString(ResIdsPrimary.extend_from_screen)
        val expiryDate = newExpireTime.formatExpiryDate()
        viewModel.extendRequest(fromScreen, expiryDate)
    }

    override fun onConfirmed() {
        val actionType: String = getString(ResIdsPrimary.remind_action_type)
        viewModel.remindRequest(actionType)
    }

    override fun showError(message: String) {
        showToast(requireContext(), message)
    }

    override fun onError(signSDKException: ZSSDKFailureException) {
        val errorDetail = ErrorMapper.map(signSDKException)
        handleFailureResponse(errorDetail, action = {
            returnUnit()
        }, fragmentManager = childFragmentManager)
    }

    override fun onSdkFailure(signSDKException: ZSSDKFailureException) {
        handleFailureResponse(ErrorMapper.map(signSDKException), fragmentManager = childFragmentManager)
    }

    override fun onRefreshRequested() {
        super.onRefreshRequested()
        backPressedCallback.remove()
        if (isFromSignForm) {
            signFormPrimaryMenuItem?.setVisible(true)
            signFormSecondaryMenuItem?.setVisible(true)
        }
        actionListener?.handleBackPress(true, viewModel.isInProgress(), !isFromSignForm && dialogHelper.isTabletLayout())
    }

    override fun onMessage(message: String) {
        viewModel.setRequestStatus(RequestStatus.MANUALLY_SIGNING_CORRECTION.status)
        viewModel.fetchRequestDetails()
    }
    // endregion

    // region Private Methods
    private fun setupToolbar() {
        bindingExt?.toolbarExt?.apply {
            title = ""
            if (isFromSignForm) setNavigationOnClickListener { onNavigationClick(this@DetailsFragment, it) }
            (requireActivity() as AppCompatActivity).setSupportActionBar(this)
            if (dialogHelper.isTabletLayout() && !isFromSignForm) {
                (requireActivity() as AppCompatActivity).supportActionBar?.s(false)
                (requireActivity() as AppCompatActivity).supportActionBar?.v(false)
            } else {
                (requireActivity() as AppCompatActivity).supportActionBar?.s(true)
                (requireActivity() as AppCompatActivity).supportActionBar?.v(true)
            }
        }
    }

    private fun observeNetworkState() {
        viewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            onUserChanged(viewModel, user)
        }
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            handleNetworkState(this, viewModel, state)
        }
    }

    private fun addMenuProviderToActivity() {
        (requireActivity() as MenuHost).addMenuProvider(menuProvider)
    }

    private fun bindClickListeners() {
        bindingExt?.cardDetail?.setOnClickListener { onPrimaryButtonClick(this, it) }
        bindingExt?.fabPrepareTemplate?.setOnClickListener { onSecondaryButtonClick(this, it) }
    }

    private fun registerFragmentCallbacks() {
        childFragmentManager.k { fm, f ->
            onChildFragmentAttached(this, fm, f)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun showNotes(notesValue: String) {
        if (notesValue.isNotEmpty()) {
            bindingExt?.tvDetail?.visibility = View.GONE
            bindingExt?.webView?.visibility = View.VISIBLE
            bindingExt?.webView?.settings?.javaScriptEnabled = true
            bindingExt?.webView?.settings?.defaultFontSize = 14
            bindingExt?.webView?.settings?.defaultTextEncodingName = "utf-8"
            bindingExt?.webView?.setBackgroundColor(Color.TRANSPARENT)
            bindingExt?.webView?.webViewClient = NotesWebViewClient()
            val mimeType = "text/html; charset=UTF-8"
            val encoding = "utf-8"
            val htmlData = if (resources.configuration.uiMode.isNightModeFlag()) {
                String.format(getString(ResIdsPrimary.notes_html_dark), notesValue)
            } else {
                String.format(getString(ResIdsPrimary.notes_html_light), notesValue)
            }
            bindingExt?.webView?.loadDataWithBaseURL("", htmlData, mimeType, encoding, "")
        } else {
            bindingExt?.webView?.visibility = View.GONE
            bindingExt?.tvDetail?.visibility = View.VISIBLE
            bindingExt?.tvDetail?.text = "-"
        }
    }
    // endregion

    companion object {
        fun newInstance(
            requestId: String? = null,
            requestStatus: String? = null,
            selectedFilter: String? = null,
            isFromDashboard: Boolean = false,
            isFromSearch: Boolean = false,
            isFromSignForm: Boolean = false
        ): DetailsFragment {
            val fragment = DetailsFragment()
            fragment.arguments = Bundle().apply {
                putString("request_id", requestId)
                putString("request_status", requestStatus)
                putString("selected_filter", selectedFilter)
                putBoolean("is_from_dashboard", isFromDashboard)
                putBoolean("is_from_search", isFromSearch)
                putBoolean("is_from_sign_form", isFromSignForm)
            }
            return fragment
        }

        private fun onPrimaryButtonClick(fragment: DetailsFragment, v: View) {
            if (!isNetworkConnected()) {
                fragment.requireContext().showDefaultToast()
                return
            }
            if (fragment.viewModel.canRecall()) fragment.showInfoDialog() else fragment.openEditor()
        }

        private fun onSecondaryButtonClick(fragment: DetailsFragment, v: View) {
            fragment.openEditor(isForReviewAndAccept = fragment.viewModel.isCurrentSigner())
        }

        private fun onNavigationClick(fragment: DetailsFragment, v: View) {
            fragment.actionListener?.handleBackPress(true, false, false)
        }

        private fun onChildFragmentAttached(
            host: DetailsFragment,
            fm: FragmentManager,
            fragment: Fragment
        ) {
            when (fragment) {
                is ActionConfirmFragment -> fragment.setListener(host)
                is RecallReasonDialogFragment -> fragment.setListener(host)
                is ExpiryDatePickerFragment -> fragment.setListener(host)
                is SignUploadFragment2 -> fragment.setFragmentListener(host)
                is ContactsInviteDialog -> fragment.setListener(host)
                is UnblockAccessSheet -> fragment.setConfirmCallback(UnblockAccessCallback(host))
                is CallbackSheetFragment -> fragment.setCallback(CallbackSheetAdapter(host))
                is PrintDocumentsBottomSheet -> fragment.setOnConfirmListener(PrintDocumentsCallback(host))
            }
        }
    }

}
