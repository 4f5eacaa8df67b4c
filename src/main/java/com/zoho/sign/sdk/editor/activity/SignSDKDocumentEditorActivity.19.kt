package com.zoho.sign.sdk.editor.activity

import action.EditorActionListener
import adapter.FieldActionListener
import adapter.ImageLoadListener
import adapter.ImagePagerAdapter
import adapter.PageAdapterListener
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.m0_2
import androidx.core.content.ContextCompat
import base.BaseSignActivity
import callback.FieldTypeCallback
import callback.InPersonCallback
import callback.SignerActionCallback
import cloud.CloudProviderSettings
import cloud.toDomainCloudProviders
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.network.Status
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProvider
import com.zoho.sign.sdk.views.ChipsView
import databinding.ActivityDocumentEditorBinding
import dialog.CloudProviderSelectionListener
import dialog.FieldPropertiesListener
import dialog.MailDocumentListener
import dialog.ManualSignListener
import dialog.RecipientSelectionListener
import dialog.SignViaOptionBottomSheet
import dialog.SignViaOptionListener
import profile.ProfileSignItemListener
import res.R
import scanner.DocScanResultListener
import util.clearDocumentCache
import util.isNetworkAvailable
import util.orDefault
import util.showMessage
import util.showNoNetworkMessage
import viewmodel.DocumentSigningViewModel

class SignSDKDocumentEditorActivity : BaseSignActivity(),
    FieldActionListener, PageAdapterListener, RecipientSelectionListener, DocScanResultListener, ProfileSignItemListener, CloudProviderSelectionListener,
    InPersonCallback, m0_2.d_2, SignerActionCallback, FieldTypeCallback,
    MailDocumentListener, ManualSignListener,
    ImageLoadListener, SignViaOptionListener,
    FieldPropertiesListener, EditorActionListener {

    private lateinit var binding: ActivityDocumentEditorBinding
    private lateinit var documentSigningViewModel: DocumentSigningViewModel

    private lateinit var imagePagerAdapter: ImagePagerAdapter

    private var currentDraggedView: View? = null

    private var downloadMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null
    private var helpMenuItem: MenuItem? = null
    private val documentLauncher: ActivityResultLauncher<Intent>
    private val editorLauncher: ActivityResultLauncher<Intent>

    companion object

    private fun onDocumentResult(result: ActivityResult) {
        // The last click time is reset before any result handling, so the next tap is not measured
        // against the click that opened the other screen.
        dialogHelper().setLastClickTime(0L)
        // A cancelled result keeps the current document. Any other result reloads the bitmap and
        // then the status-based view.
        if (result.resultCode == Activity.RESULT_CANCELED) {
            return
        }
        loadDocumentBitmap { loadDocumentByStatus() }
    }


    private fun observeViewModel2() {
        documentEditorViewModel.getActionCompletedEvent().observe(this) {
            onActionCompleted(it)
        }

        // Self-sign never fetches the profile, so the "profile_details" branches below only run
        // for other requests.
        if (!documentEditorViewModel.isSelfSign()) {
            documentEditorViewModel.fetchProfileDetails()
        }
        observeFieldTypes()

        documentEditorViewModel.getNetworkState().observe(this) { status ->
            when (status.status) {
                Status.LOADING -> {
                    // Only these actions show a progress dialog. Profile, cloud provider list,
                    // field type and offline data loads show none.
                    when (status.apiName) {
                        "mail_host_document" -> {
                            dialogHelper().showProgressDialog(
                                this@SignSDKDocumentEditorActivity.supportFragmentManager,
                                status.message.orDefault()
                            )
                        }

                        "save_request" -> {
                            dialogHelper().showProgressDialog(
                                this@SignSDKDocumentEditorActivity.supportFragmentManager,
                                status.message.orDefault()
                            )
                        }
                        "api_cloud_provider_settings" -> {
                            dialogHelper().showProgressDialog(
                                this@SignSDKDocumentEditorActivity.supportFragmentManager,
                                status.message.orDefault()
                            )
                        }
                        "send_request" -> {
                            dialogHelper().showProgressDialog(
                                this@SignSDKDocumentEditorActivity.supportFragmentManager,
                                status.message.orDefault()
                            )
                        }
                        "mail_owner_cocument" -> {
                            dialogHelper().showProgressDialog(
                                this@SignSDKDocumentEditorActivity.supportFragmentManager,
                                status.message.orDefault()
                            )
                        }
                        "mail_guest_document" -> {
                            dialogHelper().showProgressDialog(
                                this@SignSDKDocumentEditorActivity.supportFragmentManager,
                                status.message.orDefault()
                            )
                        }

                    }
                }
                Status.SUCCESS -> {
                    when (status.apiName) {
                        "mail_host_document" -> {
                            dialogHelper().dismissProgressDialog()
                            showMessage(status.message.orDefault())
                        }
                        "save_request" -> {
                            // Only a successful save or send marks the in-app review as due.
                            userPreferences().showInAppReview = true
                            dialogHelper().dismissProgressDialog()
                            showMessage(status.message.orDefault())
                            dispatchFieldRefresh()
                        }
                        "api_cloud_provider_settings" -> {
                            // A non-null value of another type throws ClassCastException here.
                            // Null data passes through as null.
                            val cloudProviderSettings = status.data as CloudProviderSettings?
                            onCloudProviderSettingsLoaded(cloudProviderSettings)
                        }
                        "send_request" -> {
                            userPreferences().showInAppReview = true
                            dialogHelper().dismissProgressDialog()
                            showMessage(status.message.orDefault())
                            onRequestSent()
                        }
                        "profile_details" -> {
                            // On both success and failure of the profile fetch, the flow continues
                            // to signer details in sign mode or to editor setup otherwise. A
                            // failed fetch only adds an error dialog.
                            runResetTask()
                            if (documentEditorViewModel.isSignMode()) {
                                documentEditorViewModel.loadSignerDetails()
                            } else {
                                continueEditorSetup()
                            }
                        }

                        "mail_owner_cocument" -> {
                            dialogHelper().dismissProgressDialog()
                            showMessage(status.message.orDefault())
                        }
                        "mail_guest_document" -> {
                            dialogHelper().dismissProgressDialog()
                            showMessage(status.message.orDefault())
                        }

                        "api_get_allowed_cloud_providers" -> {
                            val cloudProviders = status.data?.toDomainCloudProviders()
                            // A null list leaves the allowed providers unchanged. Setup continues
                            // either way.
                            if (cloudProviders != null) {
                                documentEditorViewModel.setAllowedCloudProviders(cloudProviders)
                            }
                            continueEditorSetup()
                        }

                        "fetch_offline_signed_data" -> {
                            refreshAllFields()
                        }
                    }
                }
                // Failed mail, save and send actions clear the processing flag they set. Settings,
                // profile, field type and provider failures leave it unchanged.
                Status.FAILED -> {
                    when (status.apiName) {
                        "mail_host_document" -> {
                            dialogHelper().dismissProgressDialog()
                            documentEditorViewModel.setProcessing(false)
                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                        }
                        "save_request" -> {
                            dialogHelper().dismissProgressDialog()
                            documentEditorViewModel.setProcessing(false)
                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                        }
                        "api_cloud_provider_settings" -> {
                            dialogHelper().dismissProgressDialog()
                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                        }
                        "send_request" -> {
                            dialogHelper().dismissProgressDialog()
                            documentEditorViewModel.setProcessing(false)
                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                        }

                        "profile_details" -> {

                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                fragmentManager = supportFragmentManager
                            )

                            if (documentEditorViewModel.isSignMode()) {
                                documentEditorViewModel.loadSignerDetails()
                            } else {
                                continueEditorSetup()
                            }
                        }
                        "mail_owner_cocument" -> {
                            dialogHelper().dismissProgressDialog()
                            documentEditorViewModel.setProcessing(false)
                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                        }
                        "mail_guest_document" -> {
                            dialogHelper().dismissProgressDialog()
                            documentEditorViewModel.setProcessing(false)
                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                        }
                        "get_field_types" -> {
                            // Only the field-types error passes the screen's dialog click
                            // listener.
                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                listener = getDialogClickListener(),
                                fragmentManager = supportFragmentManager
                            )
                        }

                        "api_get_allowed_cloud_providers" -> {
                            dialogHelper().showErrorDialog(
                                this@SignSDKDocumentEditorActivity,
                                status.signSDKException,
                                fragmentManager = supportFragmentManager
                            )
                            // Setup still continues after this error, with whatever cloud
                            // providers the view model already holds.
                            continueEditorSetup()
                        }

                    }
                }
                else -> Unit
            }
        }
    }

    private fun initEditor(savedInstanceState: Bundle?) {
        // State is restored before the toolbar and listeners are set up. The page reset below runs
        // before the document load, so that load starts from page 0.
        initializeState(savedInstanceState)
        observeImageUploads()
        setupToolbar()
        // A recreated screen starts again from the first page with nothing selected
        if (savedInstanceState != null) {
            documentEditorViewModel.setCurrentPagePosition(0)
            documentEditorViewModel.setPreviousPagePosition(0)
            documentEditorViewModel.setSelectedFieldList(ArrayList())
            documentEditorViewModel.setSelectedFieldIndex(0)
        }
        loadDocumentByStatus()
    }

    private fun setResultAndFinish(successMessage: String) {
        val returnIntent = Intent()
        // The caller receives RESULT_OK with the text under the "message" extra.
        returnIntent.putExtra("message", successMessage)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun submitDocument() {

        dismissEditorPopupMenu()

        // With no recipients, a non-cancelable alert is shown and the method returns before the
        // processing flag is set.
        if (documentEditorViewModel.getRecipients().isEmpty()) {
            dialogHelper().showAlertDialog(
                this@SignSDKDocumentEditorActivity,
                message = this@SignSDKDocumentEditorActivity.getString(R.string.zsign_sdk_no_recipient_found_message),
                isCancelable = false
            )

            return
        }

        documentEditorViewModel.setProcessing(true)

        if (documentEditorViewModel.isSignMode()) trySignDocument() else {
            // Row counts are read before validateFields(). The same counts build the
            // missing-fields message and are written back only when sending may proceed.
            val fieldsCount = documentEditorViewModel.getFieldRowCounts()

            documentEditorViewModel.validateFields()


            // With field validation disabled, missing fields never block the send sheet.
            if (!documentEditorViewModel.isFieldValidationDisabled() && documentEditorViewModel.hasMissingFields()) {
                documentEditorViewModel.setProcessing(false)

                var msg = documentEditorViewModel.getMissingFieldsMessage(fieldsCount)
                msg =
                    this@SignSDKDocumentEditorActivity.getString(R.string.zsign_sdk_mandatory_fields_missing_message) + "\n" + msg

                dialogHelper().showAlertDialog(
                    this@SignSDKDocumentEditorActivity,
                    message = msg,
                    isCancelable = false
                )
            } else {
                documentEditorViewModel.setProcessing(false)

                documentEditorViewModel.setFieldRowCounts(fieldsCount)

                openSendBottomSheet()
            }
        }

    }

    private fun showSessionTimeoutDialog() {
        // The fixed tag keeps repeated timeouts from stacking dialogs. While any dialog with this
        // tag is showing, none is added.
        if (supportFragmentManager.findFragmentByTag("sdkConformationAlertDialogFragment") == null) {

            dialogHelper().createAlertDialog(
                this@SignSDKDocumentEditorActivity,
                this@SignSDKDocumentEditorActivity.getString(R.string.zsign_sdk_error),
                this@SignSDKDocumentEditorActivity.getString(R.string.zsign_sdk_session_time_out_message),
                this@SignSDKDocumentEditorActivity.getString(R.string.zsign_sdk_ok),
                isCancelable = false,
                requestCode = 41
            ).show(supportFragmentManager, "sdkConformationAlertDialogFragment")
        }
    }

    private fun setupToolbar() {
        with(binding) {
            editorToolbar.toolbar.setBackgroundColor(ContextCompat.getColor(this@SignSDKDocumentEditorActivity, R.color.zsign_sdk_toolbar_background))
        }

        with(documentEditorViewModel) {
            // Edit rights are dropped for non-admin users even when the view model allowed
            // editing.
            if (isEditAllowed() && !userPreferences().isAdmin()) {
                setEditAllowed(false)
            }

            setupPageChangeListener()

            setupClickListeners()
        }
    }


    /**
     * The processing and sign-clicked flags are set before confirmSaveOrSend(false) runs.
     */
    private fun startSigning() {
        documentEditorViewModel.apply {
            setProcessing(true)

            setSignClicked(true)
        }
        confirmSaveOrSend(false)
    }

    private fun showSignViaOptionDialog() {
        // The tag check keeps repeated taps from opening a second sheet.
        if (supportFragmentManager.findFragmentByTag("sign_sdk_sign_via_option") == null) {
            SignViaOptionBottomSheet.newInstance().show(
                supportFragmentManager,
                "sign_sdk_sign_via_option"
            )
        }
    }

    fun setupImagePager(
        viewType: String,
        requestStatus: String,
        signButtonHeight: Int,
        rootDirectory: String
    ) {
        with(documentEditorViewModel ) {
            imagePagerAdapter.setData(
                this@SignSDKDocumentEditorActivity,
                getDocumentId(),
                getPageCount(),
                getFields(),
                viewType,
                requestStatus,
                isSelfSign(),
                isSignMode(),
                signButtonHeight,
                getBottomBarHeight(),
                rootDirectory
            )
            imagePagerAdapter.setImageSize(getImageWidth(), getImageHeight())
            // A full refresh runs after both the data and the image size are set, so every page
            // rebinds with the new size.
            imagePagerAdapter.notifyDataSetChanged()
        }
    }

    override fun onEditFieldPropertiesClicked() {
        trackEvent(EventsName.EDIT_FIELD_PROPERTIES.eventName)
        openFieldPropertiesEditor()
    }

    fun fitImageToPage(imagePath: String, isFromAdapter: Boolean) {
        var scaleWidth: Int
        var scaleHeight: Int

        val opts = BitmapFactory.Options()
        // Only the header is read, so outWidth and outHeight are filled without allocating pixels.
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, opts)
        val width = opts.outWidth
        val height = opts.outHeight


        var subTractPagerHeight = 0

        with(documentEditorViewModel) {
            // Signers lose the sign bar's height, editable drafts the bottom bar's height
            if (isSelfSign() && (RequestStatus.IN_PROGRESS.status == getRequestStatus() || RequestStatus.MY_PENDING.status == getRequestStatus())) {
                val action = getRecipientAction()
                // Only the sign, in-person sign and approver actions give up the sign bar's
                // height. Any other action keeps the full display height.
                subTractPagerHeight = if (action == ActionStatus.SIGN.action || action == ActionStatus.IN_PERSON_SIGN.action || action == ActionStatus.APPROVER.action) {
                    getSignBarHeight()
                } else 0
            } else if ((getRequestStatus() == RequestStatus.DRAFT.status || getRequestStatus() == RequestStatus.IN_PROGRESS.status || getRequestStatus() == RequestStatus.MANUALLY_SIGNING_CORRECTION.status) && !isSignMode() || isEditAllowed()) {
                subTractPagerHeight = getBottomBarHeight()
            }

            val displayPageHeight =  getDisplayHeight().toFloat() - subTractPagerHeight
            val displayPageWidth =  getDisplayWidth().toFloat()

            // The height/width ratios decide the fit. A page relatively taller than the display is
            // fitted to the display height, and a wider one to its width. Example: a 1080 x 1920
            // display with a 120 bottom bar leaves 1800 usable. A 1000 x 2000 page (ratio 2.0 >
            // 1.67) then scales to 900 x 1800.
            if (height.toFloat()/ width >(displayPageHeight/ displayPageWidth)) {
                scaleHeight = displayPageHeight.toInt()
                scaleWidth =
                    (width * displayPageHeight/ height).toInt()
            } else if (height.toFloat()/ width < (displayPageHeight/ displayPageWidth)) {
                scaleHeight =
                    (height * displayPageWidth/ width).toInt()

                scaleWidth = displayPageWidth.toInt()
            } else {
                scaleWidth = 0
                scaleHeight = 0
            }

            // Calls from the adapter only resize the adapter. The scaled size kept in the view
            // model comes only from calls made outside it.
            if (!isFromAdapter) {
                setScaledHeight(scaleHeight)
                setScaledWidth(scaleWidth)
            }

            imagePagerAdapter.setImageSize(scaleWidth, scaleHeight)

            // These are upper bounds for placing images and fields so their right and bottom edges
            // stay inside the usable area. Example: a 1080-wide area and a 200-wide default field
            // give a max field X of 880.
            setMaxImageX(displayPageWidth.toInt() - getImageWidth())

            setMaxImageY(displayPageHeight.toInt() - getImageHeight())

            setMaxFieldX(displayPageWidth.toInt()  - getDefaultFieldWidth())

            setMaxFieldY(displayPageHeight.toInt()  - getDefaultFieldHeight())


        }
    }
    override fun onManuallySigned(message: String) {
        hideFieldsOnCurrentPage()

        with(documentEditorViewModel) {
            setProcessing( true)
            // Pending additions, the selection and edits are discarded, and the cached document
            // for this id is cleared.
            setAddedFields(ArrayList())

            setSelectedFieldList(ArrayList())
            setEditedFields(ArrayList())
            this@SignSDKDocumentEditorActivity.clearDocumentCache(
                getDocumentId().orDefault()
            )

            // The local status becomes SIGNED at once. The update sent below carries
            // MANUALLY_SIGNED together with the message.
            setRequestStatus(RequestStatus.SIGNED.status)

            helpMenuItem?.setVisible(false)
            deleteMenuItem?.setVisible(false)

            hideActionButtons()

            updateDocumentStatus(RequestStatus.MANUALLY_SIGNED.status, message)

            // Result code 96 is set without data, and the screen stays open.
            setResult(96)

        }

    }

    override fun onRecipientEdited(position: Int, recipientEmail: String?) {
        // A null or empty email keeps the earlier edit state, but the position is still selected.
        if(!recipientEmail.isNullOrEmpty()) {
            documentEditorViewModel.setEditedRecipientEmail(recipientEmail)
            documentEditorViewModel.setEditedRecipientPosition(position)
            binding.setIsRecipientEdited(true)
        }
        onRecipientSelected(position)
    }

    override fun onCloudProviderSelected(cloudProvider: DomainCloudProvider) {
        // The network check runs before any mode or plan logic, so nothing is stored while
        // offline.
        if(!isNetworkAvailable()) {
            showNoNetworkMessage()
            return
        }

        if(documentEditorViewModel.isSignMode()){
            openCloudProviderForSigning(cloudProvider)
        } else {

            // Sign mode skips the plan check. Otherwise a plan-gated provider chosen by an unpaid
            // user is kept in the view model while the upgrade dialog shows.
            if (documentEditorViewModel.requiresPaidPlan() && !documentEditorViewModel.getUserDetails().isPaid) {

                documentEditorViewModel.setPendingCloudProvider(cloudProvider)
                showUpgradeDialog()

            } else {
                openCloudProvider(cloudProvider)
            }

        }
    }


    override fun onSignRequested() {
        proceedToSign(true)
    }

    override fun sendMailsToRecipients(
        mailIds: Array<ChipsView.TagSpan>,
        requestId: String
    ) {
        documentEditorViewModel.mailDocument(
            this@SignSDKDocumentEditorActivity.getString(R.string.zsign_sdk_third_party_mail_progress_message),
            mailIds,
            requestId
        )
    }


}
