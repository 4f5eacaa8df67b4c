/*
 * Runs a host-signing screen. The launching intent's extras go into InPersonViewModel, and
 * loadRequestData fills the request from intent extras, document details, or a request record
 * (live or cached). Each path ends in updateCompletionState, which binds the signer-id list and
 * can show a completion image. Picking a signer goes through processSigning: it blocks closed
 * requests, shows the email step (viewState 1) for unsigned signers, or starts
 * SignSDKSigningActivity for signed ones. Results come back to signLauncher, which either reloads
 * the request or closes this screen with 96. viewState picks the title and the flipper child.
 */
package com.zoho.sign.zohosign.activities

import adapter.SignIdAdapter
import adapter.SignerListener
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.editor.activity.SignSDKSigningActivity
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.extension.Status
import com.zoho.sign.zohosign.model.Document
import com.zoho.sign.zohosign.model.SignId
import com.zoho.sign.zohosign.room.SignDatabaseModule
import com.zoho.sign.zohosign.room.databasemodel.asSignIdsString
import d.e_2
import databinding.InPersonBinding
import dialog.InPersonCallback
import dialog.TermsConditionsDialog
import extensions.buildImageUrl
import extensions.highlightText
import extensions.loadBitmap
import extensions.nullToEmpty
import j4.c_2
import k4.b_2
import util.OfflineStatus
import util.SignSDKUtils
import viewmodel.InPersonViewModel
import java.util.Locale

/**
 * It passes itself to SignIdAdapter.setSignerListener and to
 * TermsConditionsDialog.setInPersonCallback, so both the list and the dialog call back into this
 * activity.
 */
class InPersonActivity : BaseActivity(), InPersonCallback, SignerListener {
    private lateinit var binding: InPersonBinding
    private lateinit var viewModel: InPersonViewModel
    private lateinit var signDatabase: SignDatabaseModule
    /**
     * Assigned in showTermsDialog and again in the callback from registerFragmentCallbacks
     * whenever that callback is given a TermsConditionsDialog, so dismissTermsDialog works on
     * whichever instance was seen last.
     */
    private var termsDialog: TermsConditionsDialog? = null
    /**
     * After bindMainContent runs, holds the sign_id of the last entry in viewModel.signIdList.
     */
    private var lastSignId: String? = null
    /**
     * The list SignIdAdapter shows; bindMainContent clears it and refills it on every bind.
     */
    private val signIds = ArrayList<SignId>()
    /**
     * Built on first use and reused afterwards: setupListeners, onSaveInstanceState and onDestroy
     * all reach this one instance through getInstructionSheet, and the last two create it even if
     * it was never shown.
     */
    private val instructionSheetLazy by lazy {
        BottomSheetDialog(this).apply {
            setContentView(R.layout.bottomsheet_in_person_instructions)
            m().D0(resources.displayMetrics.heightPixels)
        }
    }

    /**
     * Registered as a field initializer, so it runs while the activity is constructed, as
     * registerForActivityResult requires registration before the activity is started. pauseTime is
     * reset on every result, whatever its code.
     */
    private val signLauncher =
        registerForActivityResult(e_2()) { result ->
            appSession.pauseTime = 0L
            // 94 and 99 reload the request; 96 closes this screen as well
            when (result.g()) {
                // Passing 0 to viewState.p returns to the list child. A non-null result.f() goes
                // through applyIntentRequest and re-reads all request extras from it; otherwise
                // the request reloads from the values the view model already holds. setResult(96)
                // tells this screen's caller that a signing round happened.
                94, 99 -> {
                    viewModel.viewState.p(0)
                    result.f()?.let(::applyIntentRequest) ?: loadRequestData()
                    setResult(96)
                }

                // Forwards the same code to this activity's caller before closing, so the whole
                // chain can unwind.
                96 -> {
                    setResult(96)
                    finish()
                }

                else -> Unit
            }
        }

    /**
     * registerFragmentCallbacks runs before super.onCreate, which is where fragments are restored
     * after recreation, so the registration is in place before a restored terms dialog exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        registerFragmentCallbacks()
        super.onCreate(savedInstanceState)
        binding = InPersonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[InPersonViewModel::class.java]
        signDatabase = SignDatabaseModule.getInstance(this)

        // Listeners and the viewState block are set up before applyIntentRequest starts loading,
        // because loading ends by writing into the views.
        setupListeners(savedInstanceState)
        observeViewState()
        applyIntentRequest(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // setupListeners reads this key back and reopens the sheet after recreation. Calling
        // getInstructionSheet here builds the sheet if it did not exist yet.
        outState.putBoolean("instructionSheet", getInstructionSheet().isShowing)
    }

    override fun onSignRequested(
        signId: String,
        status: String,
        inPersonName: String,
        inPersonEmail: String?
    ) {
        // Only used when the signer is not yet signed: inPersonName and inPersonEmail become the
        // prefilled values on the email step.
        processSigning(signId, status, inPersonName, inPersonEmail)
    }

    override fun dismissTermsDialog() {
        termsDialog?.C()
    }

    override fun finish() {
        super.finish()
        // Unregistering happens on every finish call, including the result-96 path in
        // signLauncher.
        signUtil.unregisterActivity(this)
    }

    override fun onDestroy() {
        // The sheet is dismissed before super.onDestroy so its dialog window is not left attached
        // to a destroyed activity.
        getInstructionSheet().dismiss()
        super.onDestroy()
    }

    private fun setupListeners(savedInstanceState: Bundle?) {
        // A missing bundle or a missing key both give false, so the sheet is only reopened when
        // the saved flag was true.
        if (savedInstanceState?.getBoolean("instructionSheet") == true) {
            getInstructionSheet().show()
        }
        binding.inPersonInstructionsText.setOnClickListener {
            getInstructionSheet().show()
        }
        binding.inPersonBackButton.setOnClickListener { onBackPressed() }
        binding.inPersonTermsText.setOnClickListener { showTermsDialog() }
        binding.inPersonSignButton.setOnClickListener { validateAndSubmitEmail() }
        binding.inPersonEmailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Any edit to the email field clears the error that validateAndSubmitEmail sets, but
            // only when inPersonEmailLayout.M() returns true.
            override fun afterTextChanged(s: Editable?) {
                if (binding.inPersonEmailLayout.M()) {
                    binding.inPersonEmailLayout.setErrorEnabled(false)
                }
            }
        })
    }

    private fun observeViewState() {
        // The value is used directly as the flipper child index, so it must be a valid child: the
        // code here only passes 0 and 1. Any non-zero value picks the mail title.
        viewModel.viewState.i(this) { viewState ->
            binding.inPersonTitle.setText(
                if (viewState != 0) {
                    R.string.zsign_in_person_activity_mail_title_message
                } else {
                    R.string.zsign_in_person_activity_title_message
                }
            )
            if (viewState == 1) {
                // Runs every time state 1 arrives, so signerName and signerEmail stored by
                // processSigning are written into the email step before it is shown.
                bindSignerFields()
            }
            binding.inPersonFlipper.displayedChild = viewState
        }
    }

    private fun registerFragmentCallbacks() {
        // Other fragment types are ignored. For a TermsConditionsDialog, the activity keeps the
        // reference and sets itself as its callback.
        supportFragmentManager.h { _, fragment ->
            when (fragment) {
                is TermsConditionsDialog -> {
                    termsDialog = fragment
                    fragment.setInPersonCallback(this)
                }
            }
        }
    }

    private fun loadRequestData() {
        // Checked in priority order: the intent-extras flag wins over the document-details flag,
        // and only when both are false does the dashboard flag choose between the live request and
        // the cached one.
        when {
            viewModel.shouldUseIntentExtras -> applyIntentExtras()
            viewModel.shouldLoadDocumentDetails -> loadDocumentDetails()
            else -> loadDataSource(viewModel.isFromDashboard)
        }
    }

    private fun processSigning(
        signId: String,
        status: String,
        signerName: String?,
        signerEmail: String?
    ) {
        // selectSignId runs before currentStatus is read, so the status check uses the state left
        // by that call. For example, a RECALLED request shows the access-error alert with the
        // status text filled in, and nothing is launched.
        viewModel.selectSignId(signId)
        when (viewModel.currentStatus) {
            Status.RECALLED.status, Status.DECLINED.status, Status.EXPIRED.status, Status.DELETED.status -> {
                dialogUtil.showAlertDialog(
                    this,
                    String.format(
                        getString(R.string.zsign_in_person_activity_instructions_document_access_error_message),
                        viewModel.currentStatus
                    ),
                    true
                )
            }

            else -> {
                // `status` is the per-signer value from the caller, not viewModel.currentStatus.
                // Unsigned signers go to the email step. Signed ones open the signing activity,
                // with offlineSigned true only for OFFLINE_SIGNED or OFFLINE_SYNC_FAILED.
                if (status != Status.SIGNED.status) {
                    viewModel.signerName = signerName
                    viewModel.signerEmail = signerEmail
                    showSignerStep()
                } else if (viewModel.offlineStatus == OfflineStatus.OFFLINE_SYNC_FAILED.status || viewModel.offlineStatus == OfflineStatus.OFFLINE_SIGNED.status) {
                    launchSigningActivity(true)
                } else {
                    launchSigningActivity(false)
                }
            }
        }
    }

    private fun showSignerStep() {
        // Passes 1 to viewState.p; the viewState block then binds the signer fields and flips to
        // child 1.
        viewModel.viewState.p(1)
    }

    private fun getInstructionSheet() = instructionSheetLazy

    private fun applyIntentExtras() {
        viewModel.ownerFirstName = intent.getStringExtra("ownerFirstName")
        viewModel.signId = intent.getStringExtra("sign_id")
        // The signIds extra is a JSON array read with Gson. A missing extra gives an empty list,
        // and a malformed string makes fromJson throw.
        viewModel.signIdList = intent.getStringExtra("signIds")?.let {
            signUtil.getGson().fromJson<ArrayList<SignId>>(
                it,
                object : TypeToken<ArrayList<SignId>>() {}.type
            )
        } ?: arrayListOf()
        // Every loader path ends here, so the completion check and the list binding run once the
        // view model is filled.
        updateCompletionState()
    }

    private fun applyIntentRequest(intent: Intent) {
        // Missing string extras become null and missing booleans become false, so a bare intent
        // still reaches loadRequestData.
        viewModel.requestId = intent.getStringExtra("request_id")
        viewModel.requesterName = intent.getStringExtra("requesterName")
        viewModel.loadDataFromSdk = intent.getBooleanExtra("loadDataFromSdk", false)
        viewModel.fromDashboard = intent.getBooleanExtra("from_dashboard", false)
        viewModel.deepLinking = intent.getBooleanExtra(
            "deepLinking",
            false
        )
        loadRequestData()
    }

    private fun loadDataSource(fromDashboard: Boolean) {
        if (fromDashboard) {
            // The block given to requestLiveData.i copies the request record into the view model;
            // a null record leaves everything unchanged.
            viewModel.requestLiveData.i(this) { requestDetails ->
                requestDetails?.let {
                    viewModel.requestName = it.requestName
                    viewModel.ownerFirstName = it.ownerFirstName
                    viewModel.requestStatus = it.requestStatus
                    viewModel.myStatus = it.myStatus
                    viewModel.offlineStatus = it.offlineStatus
                    viewModel.sequential = it.isSequential
                    // Each nullable string field of a document becomes empty through nullToEmpty;
                    // documentSize and totalPages pass through unchanged.
                    viewModel.documents = ArrayList(
                        it.myRequestDocs!!.map { myDocument ->
                            Document(
                                nullToEmpty(myDocument.imageString),
                                nullToEmpty(
                                    myDocument.documentName
                                ),
                                myDocument.documentSize,
                                nullToEmpty(
                                    myDocument.documentOrder
                                ),
                                myDocument.totalPages,
                                nullToEmpty(myDocument.documentId)
                            )
                        }
                    )
                    // With no documents, documentId keeps whatever value it held before; it is not
                    // cleared.
                    if (viewModel.documents.isNotEmpty()) viewModel.documentId =
                        viewModel.documents[0].document_id
                    // An empty signIds string gives an empty list; any other value must be a JSON
                    // array of SignId.
                    viewModel.signIdList = if (it.signIds.isEmpty()) {
                        ArrayList()
                    } else {
                        signUtil.getGson().fromJson<ArrayList<SignId>>(
                            it.signIds,
                            object : TypeToken<ArrayList<SignId>>() {}.type
                        )
                    }
                    viewModel.signId = it.signId
                    updateCompletionState()
                }
            }
        } else {
            loadCachedRequest()
        }
    }

    /**
     * Every read uses a safe call, so a null cached request leaves null fields and empty lists.
     * sequential is not set on this path.
     */
    private fun loadCachedRequest() {
        val cachedRequest = viewModel.cachedRequest
        viewModel.requestName = cachedRequest?.requestName
        viewModel.ownerFirstName = cachedRequest?.ownerFirstName
        viewModel.requestStatus = cachedRequest?.requestStatus
        viewModel.myStatus = cachedRequest?.myStatus
        viewModel.offlineStatus = cachedRequest?.offlineStatus
        viewModel.documents = if (cachedRequest?.myRequestDocs.isNullOrEmpty()) {
            ArrayList()
        } else {
            ArrayList(
                cachedRequest!!.myRequestDocs!!.map { myDocument ->
                    Document(
                        nullToEmpty(myDocument.imageString),
                        nullToEmpty(
                            myDocument.documentName
                        ),
                        myDocument.documentSize,
                        nullToEmpty(
                            myDocument.documentOrder
                        ),
                        myDocument.totalPages,
                        nullToEmpty(myDocument.documentId)
                    )
                }
            )
        }
        if (viewModel.documents.isNotEmpty()) viewModel.documentId = viewModel.documents[0].document_id
        viewModel.signIdList = if (cachedRequest?.signIds.isNullOrEmpty()) {
            ArrayList()
        } else {
            // The stored sign ids go through signHelper.getSignIdsByRequest and asSignIdsString
            // into a JSON string, which Gson then parses back into SignId objects.
            signUtil.getGson().fromJson<ArrayList<SignId>>(
                asSignIdsString(dataManager.signHelper.getSignIdsByRequest(cachedRequest!!.signIds)),
                object : TypeToken<ArrayList<SignId>>() {}.type
            )
        }
        viewModel.signId = cachedRequest?.signId
        updateCompletionState()
    }

    private fun loadDocumentDetails() {
        // Unlike the other record paths, offlineStatus is not assigned here, so it keeps its
        // earlier value.
        viewModel.documentDetailsLiveData.i(this) { documentDetails ->
            documentDetails?.let {
                viewModel.requestName = it.requestName
                viewModel.ownerFirstName = it.ownerFirstName
                viewModel.requestStatus = it.requestStatus
                viewModel.myStatus = it.myStatus
                viewModel.sequential = it.isSequential
                viewModel.documents = ArrayList(
                    it.documentList.map { document ->
                        Document(
                            nullToEmpty(document.imageString),
                            nullToEmpty(
                                document.documentName
                            ),
                            document.documentSize,
                            nullToEmpty(
                                document.documentOrder
                            ),
                            document.totalPages,
                            nullToEmpty(document.documentId)
                        )
                    }
                )

                if (viewModel.documents.isNotEmpty()) viewModel.documentId =
                    viewModel.documents[0].document_id
                // Each sign id is rebuilt field by field, with null strings turned into empty
                // ones.
                viewModel.signIdList = ArrayList(
                    it.signIdList.map { signerId ->
                        SignId(
                            nullToEmpty(signerId.signId),
                            nullToEmpty(signerId.inPersonName),
                            nullToEmpty(signerId.inPersonEmail),
                            nullToEmpty(signerId.myHostSignStatus),
                            nullToEmpty(signerId.myRequestHostId)
                        )
                    }
                )
                viewModel.signId = it.signId
                updateCompletionState()
            }
        }
    }

    private fun updateCompletionState() {
        // The completion image only appears for a HOSTED myStatus or an offline-signed or
        // sync-failed request. bindMainContent still runs in every case, even though
        // showCompletionImage has hidden the main message.
        if (viewModel.myStatus == Status.HOSTED.status || viewModel.offlineStatus == OfflineStatus.OFFLINE_SIGNED.status || viewModel.offlineStatus == OfflineStatus.OFFLINE_SYNC_FAILED.status) {
            showCompletionImage()
        }
        bindMainContent()
    }

    private fun showCompletionImage() {
        binding.inPersonCompleteImageLayout.visibility = View.VISIBLE
        // An empty imageString shows the not-available drawable. Otherwise the bitmap is loaded
        // from a URL built from requestId (empty when null) and imageString.
        if (viewModel.imageString.isEmpty()) {
            binding.inPersonCompleteImage.setImageResource(R.drawable.ic_preview_not_available)
        } else {
            loadBitmap(
                buildImageUrl(nullToEmpty(viewModel.requestId), viewModel.imageString),
                target = object : c_2<Bitmap>() {
                    // Both overrides leave the same views visible and the background transparent;
                    // j also puts the received bitmap into the image view.
                    override fun i(placeholder: Drawable?) {
                        binding.inPersonCompleteImage.visibility = View.VISIBLE
                        binding.inPersonImageLoader.visibility = View.GONE
                        binding.inPersonStatusIcon.visibility = View.VISIBLE
                        binding.inPersonStatusBackground.setBackgroundColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.transparent,
                                null
                            )
                        )
                    }

                    override fun j(resource: Bitmap, transition: b_2<in Bitmap>?) {
                        binding.inPersonCompleteImage.setImageBitmap(resource)
                        binding.inPersonCompleteImage.visibility = View.VISIBLE
                        binding.inPersonImageLoader.visibility = View.GONE
                        binding.inPersonStatusIcon.visibility = View.VISIBLE
                        binding.inPersonStatusBackground.setBackgroundColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.transparent,
                                null
                            )
                        )
                    }
                }
            )
        }
        // These three views are hidden however the image load turns out.
        binding.inPersonMainContent.visibility = View.GONE
        binding.inPersonInstructionsText.visibility = View.GONE
        binding.inPersonListText.visibility = View.GONE
        if (viewModel.offlineStatus == OfflineStatus.OFFLINE_SIGNED.status || viewModel.offlineStatus == OfflineStatus.OFFLINE_SYNC_FAILED.status) {
            binding.inPersonStatusIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.doc_status_ic_offline,
                    null
                )
            )
        }
        // The first branch captures the first signer's sign_id when the listener is set. The
        // fallback reads viewModel.signId at click time. If the list and signId are both empty, no
        // click listener is set.
        if (viewModel.signIdList.size > 0) {
            val signId = viewModel.signIdList[0].sign_id
            binding.inPersonCompleteImageLayout.setOnClickListener {
                processSigning(
                    signId,
                    Status.SIGNED.status,
                    null,
                    null
                )
            }
        } else if (viewModel.signId != null && !viewModel.signId!!.isEmpty()) {
            binding.inPersonCompleteImageLayout.setOnClickListener {
                processSigning(
                    viewModel.signId!!,
                    Status.SIGNED.status,
                    null,
                    null
                )
            }
        }
    }

    private fun bindSignerFields() {
        // Capitalises only the first character, for example "alice" becomes "Alice". A null or
        // empty name leaves the previous text in place.
        viewModel.signerName?.takeIf { it.isNotEmpty() }?.let { signerName ->
            val formattedSignerName = if (signerName[0].isLowerCase()) {
                signerName[0].titlecase(Locale.ROOT) + signerName.substring(1)
            } else {
                signerName
            }
            binding.inPersonSignerText.text = String.format(
                getString(R.string.zsign_in_person_activity_mail_signer_text),
                formattedSignerName
            )
        }

        viewModel.signerEmail?.takeIf { it.isNotEmpty() }?.let { signerEmail ->
            binding.inPersonEmailEditText.setText(signerEmail)
            // Moves the cursor to the end of the prefilled email.
            binding.inPersonEmailEditText.text?.let {
                binding.inPersonEmailEditText.setSelection(it.length)
            }
        }
    }

    private fun bindMainContent() {
        signIds.clear()

        // Only the requester name from the intent gets a capital first letter; the ownerFirstName
        // fallback is used as it is.
        val requesterName = viewModel.requesterName?.takeIf { it.isNotEmpty() }?.let { name ->
            if (name[0].isLowerCase()) {
                name[0].titlecase(Locale.ROOT) + name.substring(1)
            } else {
                name
            }
        } ?: viewModel.ownerFirstName

        val safeRequesterName = nullToEmpty(requesterName)
        val mainMessage = String.format(
            getString(R.string.zsign_in_person_activity_main_message),
            safeRequesterName
        )
        // API 23 and up reads the colour with the activity theme; older versions go through
        // ResourcesCompat with no theme.
        val color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resources.getColor(R.color.mainTextColor, theme)
        } else {
            ResourcesCompat.getColor(resources, R.color.mainTextColor, null)
        }
        binding.inPersonMainContent.text = highlightText(
            safeRequesterName,
            mainMessage,
            color
        )

        // A non-empty signIdList is copied whole into signIds. Otherwise viewModel.signId is
        // parsed with Gson as a single SignId JSON object.
        if (viewModel.signIdList.size != 0) {
            for (signIdData in viewModel.signIdList) {
                lastSignId = signIdData.sign_id
                signIds.add(signIdData)
            }
        } else {
            val signId = signUtil.getGson().fromJson<SignId>(
                viewModel.signId,
                object : TypeToken<SignId>() {}.type
            )
            signIds.add(signId)
        }

        // A new adapter is built on every bind and gets offlineStatus, so the list reflects the
        // latest offline state.
        val signIdAdapter = SignIdAdapter(this, signIds, viewModel.offlineStatus)
        signIdAdapter.setSignerListener(this)
        binding.inPersonSignIdList.adapter = signIdAdapter
    }

    private fun validateAndSubmitEmail() {
        val email = binding.inPersonEmailEditText.text.toString().trim()
        // An empty email passes. Only a non-empty email that fails isValidEmail shows the error
        // and stops the launch.
        if (email.isNotEmpty() && !signUtil.isValidEmail(email)) {
            binding.inPersonEmailLayout.setError(
                getString(R.string.zsign_common_email_valid_error)
            )
            return
        }

        launchSigningActivity(false)
    }

    private fun launchSigningActivity(offlineSigned: Boolean) {
        // Requests with no offline status need a network connection: without one, this hands off
        // to observeNetworkState and returns. Requests with any offline status launch even
        // offline.
        if (viewModel.offlineStatus.isNullOrEmpty() && !SignSDKUtils.isNetworkConnected()) {
            observeNetworkState()
            return
        }

        Intent(this, SignSDKSigningActivity::class.java).apply {
            putExtra("my_request_id", viewModel.requestId)
            putExtra("sign_id", viewModel.currentSignId)
            putExtra("zuid", appSession.zuid)
            putExtra("is_host", true)
            // Offline signing is allowed when either the request is offline or the view model
            // permits offline signing.
            putExtra(
                "is_offline_signing_permitted",
                viewModel.isOfflineRequest || viewModel.isOfflineSigningPermitted
            )
            putExtra("is_offline_signed", offlineSigned)
            // The intent goes to signLauncher.a, and the result codes are handled in the
            // signLauncher callback.
            signLauncher.a(this)
        }
    }

    private fun showTermsDialog() {
        // A new dialog is built only when supportFragmentManager.j0 returns null for the same tag
        // that R is given below.
        if (supportFragmentManager.j0("termsAndConditionsDialog") == null) {
            termsDialog = TermsConditionsDialog.newInstance(
                viewModel.currentSignId,
                getString(R.string.zsign_common_close),
                false
            )
            termsDialog!!.M(false)
            termsDialog!!.R(
                supportFragmentManager,
                "termsAndConditionsDialog"
            )
        }
    }

    override fun onBackPressed() {
        // A value that is not an Int becomes null and is treated like state 0, so the screen
        // closes.
        val viewState = viewModel.viewState.f() as? Int
        if (viewState == 1) {
            // From the email step, back returns to the signer list instead of leaving the screen.
            viewModel.viewState.p(0)
        } else {
            // Sets 96 before leaving, the same code used after a signing round, then passes
            // control on to onBackPressedDispatcher.g.
            setResult(96)
            onBackPressedDispatcher.g()
        }
    }

    companion object
}
