package com.zoho.sign.sdk.creator

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.appcompat.widget.m0_2
import androidx.recyclerview.widget.ItemTouchHelper
import app.base.BaseSignActivity
import app.callback.FieldValueListener
import app.drag.DragStartListener
import app.recipient.AddRecipientFragment
import app.recipient.RecipientFragment
import app.recipient.ValidityDatePickerSheet
import app.resources.R
import app.swipe.DragSwipeCallback
import app.upload.RecipientActionListener
import app.upload.RecipientDetailsAdapter
import app.upload.UploadDocumentAdapter
import app.upload.UploadDocumentListener
import app.upload2.UploadProgressListener
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.NetworkStatus
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import com.zoho.sign.sdk.network.domainmodel.DomainTemplateDetails
import ui.binding.DetailScreenBinding3
import ui.binding.ScreenBinding

class ZSSDKCreatorActivity : BaseSignActivity(), UploadProgressListener, UploadDocumentListener,
    m0_2.c_2, DragStartListener, RecipientActionListener,
    ValidityDatePickerSheet.DateSelectionListener, RecipientFragment.RecipientUpdateListener, FieldValueListener,
    AddRecipientFragment.OnRecipientSavedListener {
    private lateinit var binding: ScreenBinding
    private var sendRequestOptionsBottomSheet: com.google.android.material.bottomsheet.a_2? = null
    private var bottomSheetBinding: DetailScreenBinding3? = null
    private lateinit var uploadedDocumentsAdapter: UploadDocumentAdapter

    private lateinit var recipientDetailsAdapter: RecipientDetailsAdapter
    private var itemTouchHelper: ItemTouchHelper? = null

    private val requestPermissionLauncher: ActivityResultLauncher<String>
    private val documentPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private val documentLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private val permissionLauncher: ActivityResultLauncher<String>

    /**
     * Dragging recipients is allowed only while the request is editable.
     */
    private fun setupRecipientList() {
        recipientDetailsAdapter = RecipientDetailsAdapter(this)
        recipientDetailsAdapter.setListener(this)
        recipientDetailsAdapter.setAllowDrag(viewModel().isRequestEditable)
        recipientDetailsAdapter.setFromTemplate(viewModel().isFromTemplate)
        binding.itemList.adapter = recipientDetailsAdapter
    }

    private fun observeRequestDetails() {
        viewModel().getDocumentDetailsState().observe(
            this
        ) { requestDetails: DomainDocumentDetails? ->
            this.onDocumentDetailsChanged(
                requestDetails
            )
        }
        viewModel().getTemplateDetailsState().observe(
            this
        ) { templateDetails: DomainTemplateDetails? ->
            this.onTemplateDetailsChanged(
                templateDetails
            )
        }
    }

    private fun setupDocumentLists() {
        setupClickListeners()
        bindClickListeners()
    }


    /**
     * A null value from the observer is ignored, and the form keeps what it last showed.
     */
    private fun onDocumentDetailsChanged(requestDetails: DomainDocumentDetails?) {
        if (requestDetails != null) populateRequestDetails(requestDetails)
    }

    private fun onTemplateDetailsChanged(templateDetails: DomainTemplateDetails?) {
        if (templateDetails != null) populateTemplateDetails(templateDetails)
    }

    /**
     * The recipient adapter is created before the observers that feed it. Sending options are
     * filled only when not editing details.
     */
    private fun setupScreen() {
        setupRecipientList()
        setupDocumentLists()
        observeRecipients2()
        setupDocumentDetailsForm()

        if (!viewModel().isEditDetails) {
            populateSendingOptions()
        }
    }

    private fun observeNetworkState2() {
        viewModel().getNetworkState().observe(
            this
        ) { networkState: NetworkState -> this.handleNetworkState2(networkState) }
    }

    private fun handleNetworkState2(networkState: NetworkState) {
        when (networkState.getStatus()) {
            NetworkStatus.SUCCESS -> {
                when (networkState.getApiName()) {
                    "createSelfSignRequest", "createOthersSignRequest", "updateOthersSignRequest",
                    "sendCorrectionRequest" -> {
                        // An update reply while isUpdatingRequest is set is only the first step.
                        // The returned details are stored and the correction request is sent, so
                        // no result is set here and the screen stays open until the
                        // "sendCorrectionRequest" reply arrives.
                        if (networkState.getApiName() == "updateOthersSignRequest" &&
                            viewModel().isUpdatingRequest
                        ) {
                            viewModel().setDocumentDetails(networkState.getData() as DomainDocumentDetails)
                            viewModel().sendCorrectionRequest()
                        } else {
                            settings.signCallback?.setShowInAppReview(true)
                            settings.hideProgressDialog(supportFragmentManager)
                            // Only a back press or a finished correction closes the screen with a
                            // result. Any other success opens the saved request in the document
                            // editor instead.
                            if (viewModel().isBackPressed ||
                                networkState.getApiName() == "sendCorrectionRequest"
                            ) {
                                // "updateOthersSignRequest" has no branch here, so it closes
                                // without a toast.
                                when (networkState.getApiName()) {
                                    "createSelfSignRequest" -> showToast(
                                        this,
                                        getString(R.string.request_saved)
                                    )

                                    "createOthersSignRequest" -> showToast(
                                        this,
                                        getString(R.string.request_saved)
                                    )

                                    "sendCorrectionRequest" -> showToast(
                                        this,
                                        networkState.getMessage()
                                    )
                                }

                                val resultIntent = Intent()
                                resultIntent.putExtra(
                                    "request_id",
                                    (networkState.getData() as DomainDocumentDetails).requestId
                                )

                                // RESULT_CORRECTION (47) is returned only when an update finishes
                                // on a request whose status is correction. Every other success
                                // here, including "sendCorrectionRequest", returns 96.
                                setResult(
                                    if (networkState.getApiName() == "updateOthersSignRequest" &&
                                        viewModel().getRequestStatus() == RequestStatus.CORRECTION.status
                                    ) RESULT_CORRECTION else 96,
                                    resultIntent
                                )
                                finish()
                            } else {
                                // The flag is true for the two create calls and false for
                                // "updateOthersSignRequest". "sendCorrectionRequest" never reaches
                                // this branch.
                                openDocumentEditor(
                                    networkState.getData() as DomainDocumentDetails,
                                    networkState.getApiName() != "updateOthersSignRequest"
                                )
                            }
                        }
                    }

                    "save_template", "createTemplate" -> {
                        settings.signCallback?.setShowInAppReview(true)
                        settings.hideProgressDialog(supportFragmentManager)
                        if (viewModel().isBackPressed) {
                            // Only a newly created template gets a toast; "save_template" closes
                            // without one.
                            if (networkState.getApiName() == "createTemplate") showToast(
                                this, getString(
                                    R.string.template_saved
                                )
                            )

                            val resultIntent = Intent()
                            resultIntent.putExtra(
                                "template_id",
                                (networkState.getData() as DomainTemplateDetails).templateId
                            )

                            setResult(96, resultIntent)
                            finish()
                        } else {
                            // True only when the template was just created, false for
                            // "save_template".
                            launchEditorFromTemplate(
                                networkState.getData() as DomainTemplateDetails,
                                networkState.getApiName() == "createTemplate"
                            )
                        }
                    }

                    "addTYP" -> {
                        settings.hideProgressDialog(supportFragmentManager)
                        viewModel().getRequestTypeState().p(networkState.getData() as DomainRequestType?)
                    }

                    "addFolder" -> {
                        settings.hideProgressDialog(supportFragmentManager)
                        viewModel().getRequestFolderState().p(networkState.getData() as DomainRequestFolder?)
                    }

                    "template_document_details ", "send_document_details" -> {
                        settings.hideProgressDialog(supportFragmentManager)
                    }

                    "api_remove_uploaded_document" -> {
                        settings.hideProgressDialog(supportFragmentManager)
                    }

                    "api_delete_all_document" -> {
                        settings.hideProgressDialog(supportFragmentManager)
                        // The file count is zeroed before the back press is dispatched, so the
                        // back handling runs with no files counted. On failure the count is left
                        // as it was.
                        viewModel().setTotalFilesCount(0)
                        dispatchBackPress()
                    }
                }
            }

            NetworkStatus.FAILED -> {
                // Every failure clears the back-press flag, so a later success opens the editor
                // rather than closing the screen, unless back is pressed again.
                viewModel().setBackPressed(false)
                when (networkState.getApiName()) {
                    "createSelfSignRequest", "send_document_details", "save_template", "createOthersSignRequest",
                    "createTemplate", "updateOthersSignRequest", "sendCorrectionRequest",
                    "template_document_details " -> {
                        settings.hideProgressDialog(supportFragmentManager)
                        // Codes 22 and 23 show inline errors on the name and note fields with no
                        // dialog. Code 25 finishes the screen on confirm, and 4013 goes through
                        // finishActivity2.
                        when (networkState.getSignSDKException().getErrorCode()) {
                            22 -> binding.requestNameLayout.error =
                                networkState.getSignSDKException().getErrorMessage()

                            23 -> binding.requestNoteLayout.error =
                                networkState.getSignSDKException().getErrorMessage()

                            25 -> settings.showErrorDialog(
                                this,
                                networkState.getSignSDKException(),
                                onPositiveClick = { finish() },
                                fragmentManager = supportFragmentManager
                            )

                            4013 -> settings.showErrorDialog(
                                this,
                                networkState.getSignSDKException(),
                                onPositiveClick = { finishActivity2(this) },
                                fragmentManager = supportFragmentManager
                            )

                            // The 9101 dialog cannot be dismissed and reopens the document
                            // details. When no details are loaded, nothing is shown at all.
                            9101 -> if (viewModel().getDocumentDetails() != null) {
                                settings.showErrorDialog(
                                    this,
                                    networkState.getSignSDKException(),
                                    onPositiveClick = { this.showDocumentDetails(this) },
                                    fragmentManager = supportFragmentManager,
                                    isCancelable = false
                                )
                            }

                            else -> settings.showErrorDialog(
                                this,
                                networkState.getSignSDKException(),
                                getString(R.string.error_dialog_title),
                                fragmentManager = supportFragmentManager
                            )
                        }
                    }

                    "addTYP", "addFolder" -> {
                        settings.hideProgressDialog(supportFragmentManager)
                        showToast(
                            this,
                            networkState.getSignSDKException().getErrorMessage()
                        )
                    }

                    "api_remove_uploaded_document" -> settings.hideProgressDialog(
                        supportFragmentManager
                    )

                    "api_delete_all_document" -> {
                        settings.hideProgressDialog(supportFragmentManager)
                        dispatchBackPress()
                    }
                }
            }

            // Each API listed here hides the progress dialog again on success and on failure.
            NetworkStatus.LOADING -> {
                when (networkState.getApiName()) {
                    "createSelfSignRequest", "send_document_details", "addTYP", "save_template",
                    "createOthersSignRequest", "createTemplate", "addFolder", "updateOthersSignRequest",
                    "sendCorrectionRequest", "template_document_details ", "api_delete_all_document",
                    "api_remove_uploaded_document" -> settings.showProgressDialog(
                        supportFragmentManager, networkState.getMessage()
                    )
                }
            }

            NetworkStatus.NO_INTERNET -> showDefaultToast(this)
            NetworkStatus.NONE -> {}
        }
    }

    /**
     * The app-paused state is reset with 0 before branching. A denial only shows a toast and does
     * not ask again.
     */
    private fun handleFileAccessResult(granted: Boolean) {
        settings.onAppPaused(0L)
        if (granted) launchDocumentPicker()
        else showToast(
            this,
            getString(R.string.permission_denied)
        )
    }

    /**
     * Drag and swipe on gridList go through a callback built on uploadedDocumentsAdapter, so that
     * adapter must be initialised before this runs.
     */
    private fun setupUploadedDocumentsList() {
        val callback: ItemTouchHelper.Callback = DragSwipeCallback(uploadedDocumentsAdapter)
        val touchHelper = ItemTouchHelper(callback)
        itemTouchHelper = touchHelper
        touchHelper.attachToRecyclerView(binding.gridList)
    }

    private fun handleMediaAccessResult(granted: Boolean) {
        settings.onAppPaused(0L)
        if (granted) launchPicker()
        else showToast(
            this,
            getString(R.string.permission_denied)
        )
    }

    /**
     * Nothing is launched unless checkStoragePermission returns true. isUploadPending picks which
     * launcher runs, so the picked media is delivered to a different result callback.
     */
    private fun launchPicker(requestPermissionLauncher: ActivityResultLauncher<String> = permissionLauncher) {
        if (checkStoragePermission(requestPermissionLauncher)) {
            val config = PickVisualMediaRequest(d.d_2.d_3.a)
            if (viewModel().isUploadPending) {
                documentLauncher.launch(config)
            } else {
                documentPickerLauncher.launch(config)
            }
        }
    }


    /**
     * Search and rename share the tag "editTextAlertDialog", so only one of them can be open at a
     * time. The request codes 46 and 45 tell their results apart.
     */
    private fun showSearchDialog(searchedText: String?) {
        val alert = settings.showEditTextDialog(
            getString(R.string.search_dialog_title),
            getString(R.string.search_dialog_hint),
            searchedText,
            false,
            getString(R.string.dialog_positive_button),
            showNegativeButton = true,
            isSingleLine = true,
            maxLength = 100,
            requestCode = 46
        )
        // A second call while the dialog is showing is ignored rather than stacking a copy.
        if (supportFragmentManager.findFragmentByTag("editTextAlertDialog") == null) alert.show(
            supportFragmentManager,
            "editTextAlertDialog"
        )
    }

    private fun showRenameDialog(searchedText: String?) {
        val alert = settings.showEditTextDialog(
            getString(R.string.rename_dialog_title),
            getString(R.string.rename_dialog_hint),
            searchedText,
            false,
            getString(R.string.dialog_positive_button),
            showNegativeButton = true,
            isSingleLine = true,
            maxLength = 100,
            requestCode = 45
        )
        if (supportFragmentManager.findFragmentByTag("editTextAlertDialog") == null) alert.show(
            supportFragmentManager,
            "editTextAlertDialog"
        )
    }

    /**
     * The resets are posted so they run after layout. Each one runs only when its scroll view
     * exists in the inflated layout.
     */
    private fun focusInitialViews() {
        binding.bodyScroll?.post { this.resetScrollBottom(binding) }

        binding.scrollView?.post { this.resetScrollTop(binding) }
    }

    companion object {
        /**
         * Success results otherwise use 96, so this code marks an update to a request in
         * correction status.
         */
        const val RESULT_CORRECTION: Int = 47
    }
}
