/*
 * Sets up the received document's signing flow as child fragments inside one container. The attach
 * listener hooks both child steps up to this fragment whenever they attach, including after a
 * restore, and both steps end in launchEditor. The editor's result then goes to the parent pane
 * controller, which closes the right pane. Arguments from newInstance carry the sign id, email,
 * status and request ids between steps.
 */
package com.zoho.sign.zohosign.docs.received.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import app.cloud.confirm.SignRequestFragment
import app.cloud.confirm.VerificationCodeFragment
import app.cloud.confirm.VerificationListener
import app.docs.host.PaneController
import app.sign.ui2.ZSBaseFragment
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.extension.getResultData
import com.zoho.sign.sdk.network.domainmodel.DomainActionVerificationType
import com.zoho.sign.zohosign.R

/**
 * Pane for a document received for signing. It runs the sign request check (and the verification
 * code step when the action asks for one) and then opens the document in the SDK editor; once the
 * editor returns, the pane closes, refreshing the list when the document was signed (result 96).
 */
class ReceivedDocumentDetailsFragment : ZSBaseFragment(), VerificationListener {

    /**
     * Null when the parent is not a PaneController, in which case the back and result handling
     * does nothing.
     */
    private var host: PaneController? = null

    /**
     * Registered as a field initializer so that it exists before the fragment is created, as the
     * activity result API requires.
     */
    private val editorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.data?.getResultData()?.resultCode
            host?.handleBackPress(isRightPane = true, refreshList = resultCode == 96)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, since restored children may already need it.
        host = parentFragment as? PaneController
        // Registered before super.onCreate so that restored child fragments get their listeners.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is SignRequestFragment -> {
                    fragment.setListener(this)
                    // The function reference uses launchEditor's defaults of false for the trust
                    // warning and corrected flags when the caller does not give them.
                    fragment.submitCallback = ::launchEditor
                }

                is VerificationCodeFragment -> {
                    fragment.setNavigator(this)
                    fragment.setOnResultListener(::launchEditor)
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = R.id.received_details_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore the child fragment manager brings the current step back itself.
        if (savedInstanceState == null) showSignRequest()
    }

    /**
     * Missing arguments become empty strings; the owner name is always sent as empty.
     */
    private fun showSignRequest() {
        val args = requireArguments()
        childFragmentManager.commit {
            replace(
                R.id.received_details_container,
                SignRequestFragment.create(
                    signId = args.getString("sign_id").orEmpty(),
                    zuId = zsApplication.repository.getCurrentZuid(),
                    requestStatus = args.getString("request_status").orEmpty(),
                    requestName = args.getString("request_name").orEmpty(),
                    ownerName = "",
                    ownerEmail = args.getString("email").orEmpty(),
                    myRequestId = args.getString("my_request_id").orEmpty(),
                    isFromSMS = args.getBoolean("is_from_sms")
                ),
                "signing_fragment"
            )
        }
    }

    private fun launchEditor(
        requestId: String?,
        actionId: String?,
        signId: String?,
        ownerName: String?,
        ownerEmail: String?,
        isAvailableOffline: Boolean,
        isHost: Boolean,
        showTrustWarning: Boolean = false,
        isDocCorrected: Boolean = false
    ) {
        // The signId is passed as "access_code", and "has_to_sign" is always true for this flow.
        val intent = Intent(requireContext(), ZSSDKEditorActivity::class.java).apply {
            putExtra("request_id", requestId)
            // Read from the arguments and not from a parameter, so it is the id this pane was
            // opened with.
            putExtra("my_request_id", requireArguments().getString("my_request_id"))
            putExtra("action_id", actionId)
            putExtra("access_code", signId)
            putExtra("recipient_name", ownerName)
            putExtra("recipient_email", ownerEmail)
            putExtra("is_host", isHost)
            putExtra("has_to_sign", true)
            putExtra("show_trust_warning", showTrustWarning)
            putExtra("is_doc_corrected", isDocCorrected)
            putExtra("is_available_offline", isAvailableOffline)
        }
        editorLauncher.launch(intent)
    }

    /**
     * Replaces the sign request step in the same container. The sign id is read from the
     * arguments, so any value stored by onSignIdProvided is used.
     */
    override fun onActionVerificationRequired(action: DomainActionVerificationType) {
        childFragmentManager.commit {
            replace(
                R.id.received_details_container,
                VerificationCodeFragment.newInstance(
                    action,
                    requireArguments().getString("sign_id").orEmpty(),
                    requireArguments().getBoolean("is_from_sms")
                ),
                "zs_sdk_otp_fragment"
            )
        }
    }

    override fun onSignIdProvided(signId: String) {
        // Stored in the arguments bundle, which is saved with the fragment, so later steps and a
        // recreated pane see the new id.
        requireArguments().putString("sign_id", signId)
    }

    override fun handleBackPressed(isVerificationEnabled: Boolean) {
        // Closes the right pane without asking for a list refresh.
        host?.handleBackPress(isRightPane = true)
    }

    override fun onActionVerificationCompleted(action: DomainActionVerificationType) {
    }

    companion object {
        /**
         * The keys written here are the ones that showSignRequest, launchEditor and
         * onActionVerificationRequired read back.
         */
        fun newInstance(
            signId: String,
            email: String,
            status: String,
            requestName: String,
            isFromSearch: Boolean = false,
            myRequestId: String = "",
            isFromSMS: Boolean = false
        ): ReceivedDocumentDetailsFragment = ReceivedDocumentDetailsFragment().apply {
            arguments = Bundle().apply {
                putString("sign_id", signId)
                putString("email", email)
                putString("request_status", status)
                putString("request_name", requestName)
                putBoolean("is_from_search", isFromSearch)
                putString("my_request_id", myRequestId)
                putBoolean("is_from_sms", isFromSMS)
            }
        }
    }
}
