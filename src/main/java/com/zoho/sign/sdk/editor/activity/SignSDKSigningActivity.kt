/*
 * Runs a signing flow on a transparent window, driven by network states and a domain action from
 * SignViewModel. A successful "verification_type" call starts observing the domain action. That
 * action either ends the flow with an alert, launches secret key verification, or asks the view
 * model to verify it. A successful "verify_action" call, or a non-null offline status, opens the
 * document editor. Whichever child activity runs, its result code becomes this activity's result
 * and the activity finishes. Dialog buttons clear the session and finish with RESULT_CANCELED or
 * 95.
 */
package com.zoho.sign.sdk.editor.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cb.ErrorMessages
import cb.ResColors
import com.zoho.sign.sdk.editor.domainmodel.DomainAction
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.network.Status
import com.zoho.sign.sdk.secretkey.activity.SignSDKSecretKeyVerificationActivity
import db.BaseSignActivity
import fc.SignViewModel
import gc.buildActionParams
import gc.isOfflineSigningSupported
import gc.showOfflineError
import jc.OfflineStatusCallback
import wb.ActivitySigningBinding

class SignSDKSigningActivity : BaseSignActivity() {
    /**
     * Assigned in setupViewModel from onCreate, so it is ready before onRestoreInstanceState and
     * onSaveInstanceState use it.
     */
    private lateinit var viewModel: SignViewModel
    private lateinit var binding: ActivitySigningBinding
    /**
     * Used only when the view model reports a deep-linking flow; its positive button finishes with
     * result code 95.
     */
    private val retryListener = DialogInterface.OnClickListener { dialogInterface, i ->
        onExitClicked(dialogInterface, i)
    }
    /**
     * Used for every network failure and for alerts outside deep linking; its positive button
     * finishes with RESULT_CANCELED.
     */
    private val closeListener = DialogInterface.OnClickListener { dialogInterface, i ->
        onCancelClicked(dialogInterface, i)
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity reaches STARTED, as the Activity Result API requires.
     */
    private val verificationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onVerificationResult(result)
        }

    private val editorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEditorResult(result)
        }

    private fun onEditorResult(result: ActivityResult) {
        // The editor's result code is passed through unchanged, so the caller sees exactly what
        // the editor returned.
        contextHolder.setTimeout(0L)
        setResult(result.resultCode)
        finish()
    }

    private fun onVerificationResult(result: ActivityResult) {
        contextHolder.setTimeout(0L)
        setResult(result.resultCode)
        finish()
    }

    private fun createViewModel() {
        viewModel = ViewModelProvider(this)[SignViewModel::class.java]
    }

    private fun setupViewModel(savedInstanceState: Bundle?) {
        createViewModel()
        // On a first launch savedInstanceState is null and the intent is the only source, so
        // restoreState receives both.
        viewModel.restoreState(savedInstanceState, intent)
        // The observers are bound to this activity's lifecycle and the offline callback refers to
        // it, so both are registered again on every creation, recreation included.
        observeNetworkState()
        setupOfflineSigning()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This runs after onCreate, so on recreation restoreState gets the same bundle a second
        // time.
        viewModel.restoreState(savedInstanceState, intent)
    }

    private fun observeDomainAction() {
        // Registered only after the "verification_type" call succeeds, so domain actions are
        // handled only once verification info is loaded.
        viewModel.domainActionLiveData.observe(this) { domainAction ->
            handleDomainAction(domainAction)
        }
    }

    private fun observeNetworkState() {
        viewModel.networkStateObservable.observe(this) { state ->
            when (state.status) {
                Status.LOADING -> {
                    // Only this call shows a progress dialog; loading states of other calls change
                    // nothing on screen.
                    if (state.apiName == "verification_type") {
                        contextHolder.showProgress(supportFragmentManager, state.message)
                    }
                }
                Status.SUCCESS -> when (state.apiName) {
                    "verification_type" -> observeDomainAction()
                    "verify_action" -> launchDocumentEditor()
                }
                // The error dialog uses closeListener even in deep-linking flows, so a failure
                // always ends with RESULT_CANCELED.
                Status.FAILED -> {
                    contextHolder.hideProgress()
                    contextHolder.showErrorDialog(
                        this,
                        state.signSDKException,
                        listener = closeListener,
                        fragmentManager = supportFragmentManager
                    )
                }
                else -> {}
            }
        }
    }

    private fun setupOfflineSigning() {
        // The callback unregisters itself at the end of its first call, so each registration
        // handles one offline status.
        contextHolder.offlineCallbackHolder?.setCallback(object : OfflineStatusCallback {
            override fun onOfflineStatus(offlineStatus: String?) {
                if (offlineStatus != null) {
                    viewModel.setOfflineSigned(true)
                    launchDocumentEditor()
                } else if (isOfflineSigningSupported()) {
                    viewModel.startOfflineSigning()
                } else {
                    showOfflineError(this@SignSDKSigningActivity)
                }
                contextHolder.offlineCallbackHolder?.setCallback(null)
            }
        })
        // The non-null assertion throws if restoreState left myRequestId null, which would crash
        // onCreate.
        contextHolder.offlineCallbackHolder?.setRequestId(viewModel.myRequestId!!)
    }

    private fun handleDomainAction(domainAction: DomainAction?) {
        // A null value, such as an unset LiveData, is ignored.
        domainAction ?: return

        val isBlocked = domainAction.isBlocked
        val requestStatus = domainAction.requestStatus

        // The comparisons ignore case, so a status of "Declined" or "DECLINED" both match
        // RequestStatus.DECLINED.status.
        val isDeclined = RequestStatus.DECLINED.status.equals(requestStatus, ignoreCase = true)
        val isRecalled = RequestStatus.RECALLED.status.equals(requestStatus, ignoreCase = true)
        val isExpired = RequestStatus.EXPIRED.status.equals(requestStatus, ignoreCase = true)

        // Declined, recalled and expired are checked before isBlocked, so a declined action that
        // is also blocked shows the declined message.
        if (isDeclined || isRecalled || isExpired) {
            contextHolder.hideProgress()
            contextHolder.showAlertDialog(
                this,
                getString(ErrorMessages.title),
                getString(ErrorMessages.declinedErrorMessage),
                if (!viewModel.isFromDeepLinking) closeListener else retryListener,
                true
            )
        } else if (isBlocked) {
            contextHolder.hideProgress()
            contextHolder.showAlertDialog(
                this,
                getString(ErrorMessages.title),
                getString(ErrorMessages.unblockErrorMessage),
                if (!viewModel.isFromDeepLinking) closeListener else retryListener,
                true
            )
        } else {
            // Recipients needing verification go to the secret key screen, whose result finishes
            // this activity; others are verified here, and success opens the editor.
            if (domainAction.verifyRecipient) {
                launchSecretKeyVerification(domainAction)
            } else {
                // No progress dialog is shown for this call; success reaches launchDocumentEditor
                // through the "verify_action" branch of the network observer.
                viewModel.verifyAction(domainAction.actionId.buildActionParams())
            }
        }
    }

    private fun launchSecretKeyVerification(action: DomainAction) {
        val intent = Intent(this, SignSDKSecretKeyVerificationActivity::class.java).apply {
            putExtra("request_id", action.requestId)
            putExtra("verification_type", action.verificationType)
            putExtra("access_code", viewModel.accessCode)
            putExtra("action_id", action.actionId)
            putExtra("recipient_email", action.recipientEmail)
            putExtra("inPersonEmail", action.inPersonEmail)
            putExtra("phone_number", action.recipientPhoneNumber)
            putExtra("country_code", action.recipientCountryCode)
            putExtra("owner_first_name", action.ownerFirstName)
            putExtra("is_from_deep_linking", viewModel.isFromDeepLinking)
            putExtra("is_from_sms", viewModel.isFromSms)
            putExtra("is_guest", viewModel.isGuest)
            putExtra("is_host", viewModel.isHost)
        }
        contextHolder.hideProgress()
        verificationLauncher.launch(intent)
    }

    private fun launchDocumentEditor() {
        // If no action was loaded, as on the offline path, request_id and action_id are sent as
        // null.
        val domainAction = viewModel.domainActionLiveData.value
        val intent = Intent(this, SignSDKDocumentEditorActivity::class.java).apply {
            putExtra("request_id", domainAction?.requestId)
            putExtra("action_id", domainAction?.actionId)
            // These four flags are fixed for this flow; the view-model values that follow vary per
            // request.
            putExtra("has_secret_key", false)
            putExtra("access_code", viewModel.accessCode)
            putExtra("show_widgets", false)
            putExtra("has_to_sign", true)
            putExtra("self_sign", false)
            putExtra("is_from_sms", viewModel.isFromSms)
            putExtra("is_guest", viewModel.isGuest)
            putExtra("is_host", viewModel.isHost)
            putExtra("is_offline_signing_permitted", viewModel.isOfflineSigningPermitted)
            putExtra("my_request_id", viewModel.myRequestId)
            putExtra("is_available_offline", viewModel.isAvailableOffline)
            putExtra("is_offline_signed", viewModel.isOfflineSigned)
        }
        contextHolder.hideProgress()
        editorLauncher.launch(intent)
    }

    private fun onCancelClicked(dialogInterface: DialogInterface, i: Int) {
        // Only the positive button acts; other buttons leave the activity running.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            contextHolder.clearSession()
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun onExitClicked(dialogInterface: DialogInterface, i: Int) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            contextHolder.clearSession()
            // Code 95 lets the caller tell a deep-link exit apart from RESULT_CANCELED, which has
            // the value 0.
            setResult(95)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window background and status bar colour are set before super.onCreate and before any
        // content is inflated.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = ContextCompat.getColor(applicationContext, ResColors.statusBarColor)
        super.onCreate(savedInstanceState)
        binding = ActivitySigningBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViewModel(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The access code is stored under "sign_id", not "access_code". Offline-signed and
        // available-offline flags and the domain action are not written here.
        outState.putString("sign_id", viewModel.accessCode)
        outState.putString("zuid", viewModel.zuid)
        outState.putBoolean("is_from_deep_linking", viewModel.isFromDeepLinking)
        outState.putBoolean("is_from_sms", viewModel.isFromSms)
        outState.putBoolean("is_guest", viewModel.isGuest)
        outState.putBoolean("is_host", viewModel.isHost)
        outState.putBoolean("is_offline_signing_permitted", viewModel.isOfflineSigningPermitted)
        outState.putString("my_request_id", viewModel.myRequestId)
    }
}
