/*
 * Shows one signing request in detail and carries out every action offered on it. The request id
 * from the launching intent is kept in DocumentDetailViewModel. observeRequest passes each cached
 * or fetched DomainRequest through showDocumentPreview into bindRequestDetails, which fills the
 * header, dates, notes and recipient list and then recomputes menu visibility. Menu taps in
 * onMenuItemClick open dialogs, sheets, editors or downloads. Confirmations come back through
 * onRequestResult, and the view model's API results arrive in observeActionState, which shows
 * messages, refetches, or finishes with RESULT_REFRESH. Each download first passes a
 * storage-permission check whose launcher calls the same download method again once permission is
 * granted.
 */
package com.zoho.sign.zohosign.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.zoho.sign.sdk.downloadworker.SignSDKDownloadWorker
import com.zoho.sign.sdk.editor.activity.SignSDKDocumentEditorActivity
import com.zoho.sign.sdk.exception.SignSDKException
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.views.ChipsView
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.extension.ActionType
import com.zoho.sign.zohosign.extension.Status
import com.zoho.sign.zohosign.model.Request
import com.zoho.sign.zohosign.model.domainmodel.DomainAction
import com.zoho.sign.zohosign.model.domainmodel.DomainDocument
import com.zoho.sign.zohosign.model.domainmodel.DomainRequest
import com.zoho.sign.zohosign.rest.domainmodel.DomainPaymentDetails
import d.RequestPermissionContract
import d.StartActivityForResultContract
import de.DialogResultListener
import dc.ResultListener
import dc.UploadSignedDocumentFragment
import gc.formatDate
import gc.isNetworkAvailable
import gc.parseDate
import gc.requestStoragePermission
import gc.showToast
import ie.PreviousVersionsSheet
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import j4.c_2
import jd.SpaceItemDecoration
import k1.d_2
import k1.u_2
import k4.b_2
import kd.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ld.ActionAdapter
import le.ResourceStatus
import org.json.JSONException
import org.json.JSONObject
import qd.DocumentDetailBinding
import qf.DocumentDetailViewModel
import vd.ErrorMapper
import w9.AnalyticsAction
import w9.AnalyticsEvent
import w9.AnalyticsTracker
import wd.calendarConstraintsFrom
import wd.documentUrl
import wd.highlightText
import wd.isDarkMode
import wd.loadImage
import wd.orDefault
import wd.orDefaultLong
import wd.orFalse
import wd.themeColor
import xd.DocumentActionListener
import xd.EmailDocumentSheet
import xd.RecentHistorySheet
import xd.ViewerFragment

/**
 * The overrides near the end of the class are the callbacks through which the email sheet, the
 * confirmation dialogs and the hosted ViewerFragment and UploadSignedDocumentFragment report back
 * to this screen.
 */
class DocumentDetailActivity : BaseActivity(), DocumentActionListener, DialogResultListener,
    ResultListener {

    /**
     * Starts as the intent's value and is replaced by each bound request. It is the toolbar title
     * and the base of download file names, and downloadDocument does nothing while it is null.
     */
    private var requestName: String? = null
    /**
     * List filter the screen was opened from. When it equals Status.DELETED, the delete dialog
     * asks for permanent deletion and the menu switches to restore mode.
     */
    private var selectedFilter: String? = null
    /**
     * Empty until onCreate reads the intent. When state is restored, the view model's copy wins
     * over the intent's.
     */
    private var requestId: String = ""
    /**
     * Document count handed to the download worker for the plain document download. It is 0 when
     * the intent carries no count.
     */
    private var noOfDocument: Int = 0
    /**
     * Forces one extra fetch on the first non-null request observed, then is cleared so later
     * emissions don't refetch.
     */
    private var isFromWidget: Boolean = false
    private lateinit var documentDetailViewModel: DocumentDetailViewModel

    companion object {
        /**
         * Request codes given to the confirmation dialogs. onRequestResult switches on the same
         * values to decide which view model call to make.
         */
        private const val REQUEST_CODE_RECALL_CONFIRMATION = 44
        private const val REQUEST_CODE_DELETE_CONFIRMATION = 45
        private const val REQUEST_CODE_REMIND_CONFIRMATION = 46
        private const val REQUEST_CODE_DELETE_PERMANENTLY_CONFIRMATION = 47
        /**
         * Codes matched in onRequestPermissionsResult, each mapped to one of the three download
         * methods.
         */
        private const val REQUEST_PERMISSION_CERTIFICATE = 38
        private const val REQUEST_PERMISSION_DOCUMENT = 39
        private const val REQUEST_PERMISSION_MERGED_FILE = 40
        /**
         * Value both received from the creator and editor launchers and set on this activity, so
         * whichever screen opened this one can refresh its lists.
         */
        private const val RESULT_REFRESH = 96
        /**
         * Error code on a failed details fetch that makes the screen show a blocking dialog and
         * close instead of a normal error.
         */
        private const val ERROR_CODE_REQUEST_DELETED = 4003
    }

    /**
     * Expiry of the last bound request in epoch milliseconds. The extend dialog shows it as the
     * present date.
     */
    private var expireBy: Long = 0
    /**
     * Filled by setupMenuItems from the bottom app bar menu and its submenus. Any id missing from
     * the menu leaves its field null, and every visibility write goes through ?. so such items are
     * skipped.
     */
    private var recallMenuItem: MenuItem? = null
    private var remindMenuItem: MenuItem? = null
    private var restoreMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null
    private var certificateMenuItem: MenuItem? = null
    private var documentDownloadMenuItem: MenuItem? = null
    private var mergedPdfMenuItem: MenuItem? = null
    private var extendMenuItem: MenuItem? = null
    private var editAsNewMenuItem: MenuItem? = null
    private var viewerMenuItem: MenuItem? = null
    private var overflowMenuItem: MenuItem? = null
    private var downloadMenuItem: MenuItem? = null
    private var uploadSignedDocMenuItem: MenuItem? = null
    private var previousVersionsMenuItem: MenuItem? = null
    /**
     * Set by showDatePicker so that the picker's callback writes into the field it was opened
     * from.
     */
    private lateinit var newExpiredDateView: EditText

    private lateinit var binding: DocumentDetailBinding

    /**
     * Views from the recipient row that asked for a reset. They are kept so that the reset result
     * can hide the progress animation and, on failure, show the unblock view again.
     */
    private var recipientUnblockView: View? = null
    private var resetProgressView: LottieAnimationView? = null

    /**
     * Limits the automatic refetch of draft or in-progress requests in observeRequest to once per
     * activity instance. Without it, each fetched result re-emitting would trigger another fetch.
     */
    private var shouldRefresh: Boolean = true

    /**
     * Handles the return from CreatorActivity. Each launcher result first resets the lock
     * manager's pause time to 0. A value of RESULT_REFRESH is passed on to this activity's caller
     * and triggers a fresh fetch.
     */
    private val creatorLauncher =
        registerForActivityResult(StartActivityForResultContract()) { result ->
            lockManager.setPauseTime(0L)
            when (result.g()) {
                RESULT_REFRESH -> {
                    setResult(RESULT_REFRESH)
                    documentDetailViewModel.fetchRequestDetails(requestId)
                }

                // A cancel still refetches and reports RESULT_REFRESH when the view model is in
                // review-and-accept mode or the status is MANUALLY_SIGNING_CORRECTION. Any other
                // cancel leaves the screen as it is.
                RESULT_CANCELED -> {
                    if (documentDetailViewModel.isReviewAndAccept() || (documentDetailViewModel.getRequestStatus() == RequestStatus.MANUALLY_SIGNING_CORRECTION.status)) {
                        setResult(RESULT_REFRESH)
                        documentDetailViewModel.fetchRequestDetails(requestId)
                    }
                }
            }
        }

    /**
     * Same handling as creatorLauncher, for results from SignSDKDocumentEditorActivity. The
     * review-and-accept flag checked on cancel is the one openSignEditor sets before launching.
     */
    private val editorLauncher = registerForActivityResult(StartActivityForResultContract()) {
        lockManager.setPauseTime(0L)
        when (it.g()) {
            RESULT_REFRESH -> {
                setResult(RESULT_REFRESH)
                documentDetailViewModel.fetchRequestDetails(requestId)
            }

            RESULT_CANCELED -> {
                if (documentDetailViewModel.isReviewAndAccept() || (documentDetailViewModel.getRequestStatus() == RequestStatus.MANUALLY_SIGNING_CORRECTION.status)) {
                    setResult(RESULT_REFRESH)
                    documentDetailViewModel.fetchRequestDetails(requestId)
                }
            }
        }
    }

    /**
     * The three permission launchers each rerun their own download method when permission is
     * granted, completing the path that checkStoragePermission started. A denial only shows a
     * toast.
     */
    private val certificatePermissionLauncher =
        registerForActivityResult(RequestPermissionContract()) { isGranted ->
            lockManager.setPauseTime(0L)
            if (isGranted) {
                downloadCompletionCertificate()
            } else {
                showToast(
                    this, getString(R.string.zsign_sdk_permission_denied_message)
                )
            }
        }

    private val mergedPdfPermissionLauncher =
        registerForActivityResult(RequestPermissionContract()) { isGranted ->
            lockManager.setPauseTime(0L)
            if (isGranted) {
                downloadMergedDocument()
            } else {
                showToast(
                    this, getString(R.string.zsign_sdk_permission_denied_message)
                )
            }
        }

    private val documentPermissionLauncher =
        registerForActivityResult(RequestPermissionContract()) { isGranted ->
            lockManager.setPauseTime(0L)
            if (isGranted) {
                downloadDocument()
            } else {
                showToast(
                    this, getString(R.string.zsign_sdk_permission_denied_message)
                )
            }
        }

    /**
     * The dialog carries requestCode so that the confirmed choice returns to onRequestResult. The
     * tag check keeps a second tap from stacking another copy of the dialog.
     */
    private fun showAlertDialog(title: String, message: String, requestCode: Int) {
        val editTextAlert = createAlertDialog(
            title = title,
            message = message,
            requestCode = requestCode
        )
        if (supportFragmentManager.j0("editTextAlertDialog") == null) editTextAlert.R(
            supportFragmentManager, "editTextAlertDialog"
        )
    }

    /**
     * Opens a date picker seeded with currentTaskDate and writes the chosen day into view, but
     * only when the day is not before today.
     */
    private fun showDatePicker(view: EditText, currentTaskDate: Long) {
        newExpiredDateView = view
        val builder = MaterialDatePicker.Builder.datePicker()

        // MaterialDatePicker works in UTC-midnight milliseconds, so the seed is interpreted in
        // that form.
        builder.setSelection(currentTaskDate)
        builder.setCalendarConstraints(
            calendarConstraintsFrom(Calendar.getInstance().timeInMillis).build()
        )


        val materialDatePicker = builder.build()

        materialDatePicker.R(
            supportFragmentManager, materialDatePicker.toString()
        )
        materialDatePicker.M(false)
        // The selection is non-null for a positive click, which is why the !! below holds.
        materialDatePicker.addOnPositiveButtonClickListener { selection: Long? ->
            val c = Calendar.getInstance()
            // Moves the picked instant to 11:59 PM in the default time zone, the same end-of-day
            // time the extend dialog uses for its default.
            c.timeInMillis = selection!!
            c[Calendar.HOUR] = 11
            c[Calendar.MINUTE] = 59
            c[Calendar.AM_PM] = Calendar.PM

            val formatter =
                SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
            val selectedDate = formatter.format(c.timeInMillis)
            // Builds UTC midnight of today's local date, matching the form the picker returns. The
            // check therefore compares whole days: if today is day N, picking day N gives an equal
            // value and is accepted, while day N-1 is smaller and rejected with a message.
            val today = Calendar.getInstance()
            val currentDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            currentDate.clear()
            currentDate[today[Calendar.YEAR], today[Calendar.MONTH]] = today[Calendar.DATE]
            val currentDateMillis = currentDate.timeInMillis

            if (selection < currentDateMillis) {
                dialogHelper.showMessage(
                    this@DocumentDetailActivity,
                    this@DocumentDetailActivity.resources.getString(
                        R.string.zsign_document_info_details_valid_date_message
                    )
                )
                return@addOnPositiveButtonClickListener
            }
            // Only an accepted date reaches the field. The text change fires DateTextWatcher,
            // which enables the dialog's OK button.
            newExpiredDateView.setText(selectedDate)
        }
    }

    /**
     * The title is the same in both branches. The filter decides between soft and permanent
     * delete, and the chosen request code decides which view model delete call onRequestResult
     * makes.
     */
    private fun showDeleteDialog() {
        var title: String
        var message: String
        val requestCode: Int

        if (selectedFilter == Status.DELETED.status) {
            title = getString(R.string.zsign_common_delete_title)
            message = getString(R.string.zsign_common_delete_permanently_message)
            requestCode = REQUEST_CODE_DELETE_PERMANENTLY_CONFIRMATION

        } else {
            title = getString(R.string.zsign_common_delete_title)
            message = getString(R.string.zsign_common_delete_message)
            requestCode = REQUEST_CODE_DELETE_CONFIRMATION
        }

        showAlertDialog(title, message, requestCode)
    }

    /**
     * Public entry point for reviewing a signer's version. The action and signer version ids are
     * stored first because openSignEditor reads them back from the view model into the intent.
     */
    fun openSignerReview(actionId: String, signerVersionId: String) {
        documentDetailViewModel.setActionId(actionId = actionId)
        documentDetailViewModel.setSignerVersionId(signerVersionVersionId = signerVersionId)
        openEditorIfConnected(true)
    }

    /**
     * Checks the network, records the analytics event, then reopens the request in CreatorActivity
     * with its current status so the creator can edit the properties.
     */
    private fun editDocumentProperties() {
        if (!isNetworkAvailable()) {
            showNoNetwork()
            return
        }
        AnalyticsTracker.track(AnalyticsEvent.EditDocumentProperties)
        val requestID = documentDetailViewModel.getRequestId()
        openCreator(requestID, documentDetailViewModel.getRequestStatus())
    }

    /**
     * Whenever a ViewerFragment or UploadSignedDocumentFragment attaches, it gets this activity as
     * host, including instances the fragment manager recreates. Other fragments are ignored.
     */
    private fun registerFragmentListener() {
        supportFragmentManager.addFragmentOnAttachListener { _: FragmentManager, fragment: Fragment ->
            if (fragment is ViewerFragment) {
                fragment.setHost(this)
            } else if (fragment is UploadSignedDocumentFragment) {
                fragment.setHost(this)
            }
        }
    }

    /**
     * Builds the extend-expiry dialog. The dialog shows the current expiry, offers tomorrow at
     * 11:59 PM as the default new date, and sends the parsed date to extendExpiry when OK is
     * pressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showExtendDialog() {
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.layout_extend_document, null)
        val dateFormat = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
        val docInfoPresentDateView =
            dialogView.findViewById<TextView>(R.id.doc_info_present_date)

        // expireBy comes from the last bound request, so the present date matches what the detail
        // screen shows.
        docInfoPresentDateView.text = dateFormat.format(Date(expireBy))

        val newExtendDocDateEditView = dialogView.findViewById<EditText>(R.id.newExtendDocDate)
        dialogView.findViewById<TextInputLayout>(R.id.newExtendDocDateContainer)

        // Assigning year, month and date to the calendar's own values keeps today's date. The time
        // then becomes 11:59 PM and one day is added, so opened on any day the field shows the
        // following day at 11:59 PM.
        val calendar = Calendar.getInstance()
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH]] = calendar[Calendar.DATE]
        calendar[Calendar.HOUR] = 11
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.AM_PM] = Calendar.PM
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        newExtendDocDateEditView.setText(
            SimpleDateFormat(
                "dd MMM yyyy, hh:mm a",
                Locale.getDefault()
            ).format(calendar.timeInMillis)
        )
        builder.n(dialogView)
        builder.d(true)
        // The network is checked again at confirm time because the dialog can stay open while
        // connectivity changes.
        builder.k(getString(R.string.zsign_common_ok)) { _: DialogInterface?, _: Int ->
            if (!isNetworkAvailable()) {
                showNoNetwork()
                return@k
            }
            // If the field text cannot be parsed with the same pattern, newDate keeps its starting
            // value, the current time, and that is what extendExpiry sends.
            var newDate = Date()
            try {
                newDate = dateFormat.parse(newExtendDocDateEditView.text.toString())!!
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            extendExpiry(newDate.time)
        }
        builder.i(getString(R.string.zsign_common_cancel)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        val alertDialog = builder.create()
        // The keyboard is suppressed here and again by the window's soft input mode, so the date
        // can only change through the picker.
        newExtendDocDateEditView.setShowSoftInputOnFocus(false)
        // Returns true for every touch, so the field never gets ordinary text editing. Only
        // ACTION_DOWN opens the picker, seeded with the date now in the field or with the
        // tomorrow-11:59 PM default when the field is blank.
        newExtendDocDateEditView.setOnTouchListener { p0: View?, p1: MotionEvent ->
            if (p1.action == MotionEvent.ACTION_DOWN) {
                val dateText = newExtendDocDateEditView.text.toString().trim()
                val taskDate = if (dateText.isEmpty()) {
                    calendar.timeInMillis
                } else {
                    parseDate(dateText,
                        "dd MMM yyyy, hh:mm a"
                    )?.time.orDefaultLong()
                }
                showDatePicker(p0 as EditText, taskDate)
            }
            true
        }
        // Added after the default text is set, so that initial value does not enable the OK
        // button.
        newExtendDocDateEditView.addTextChangedListener(
            DateTextWatcher(
                alertDialog
            )
        )
        // Disabling OK on show means it stays off until the text changes, that is, until a date is
        // accepted by the picker.
        alertDialog.setOnShowListener { dialog: DialogInterface -> disablePositiveButton(dialog) }
        alertDialog.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        alertDialog.show()
    }

    /**
     * Turns off the OK button of the extend dialog right after it is shown. DateTextWatcher turns
     * it back on.
     */
    private fun disablePositiveButton(dialog: DialogInterface) {
        val positiveButton = (dialog as AlertDialog)
            .h(DialogInterface.BUTTON_POSITIVE)
        positiveButton.isEnabled = false
    }

    /**
     * Returns true when a download may go ahead now. On API level R and above, no
     * WRITE_EXTERNAL_STORAGE request is made. Below that, the result of requestStoragePermission
     * is returned, and when it is false the given launcher's callback is the path that reruns the
     * download.
     */
    private fun checkStoragePermission(launcher: ActivityResultLauncher<String>): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true
        }

        val title = getString(R.string.zsign_sdk_permission_needed_title)
        val message = getString(R.string.zsign_sdk_permission_storage_write)

        return requestStoragePermission(
            activity = this,
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE,
            title = title,
            message = message,
            launcher = launcher
        )
    }

    /**
     * Fills the recipient list or, for a null or empty list, swaps it for the empty view. Each
     * bind builds a fresh ActionAdapter configured with the signing-order flag and the owner's
     * name and email.
     */
    private fun populateActions(
        actionList: MutableList<DomainAction>?,
        isSequential: Boolean,
        action: String,
        email: String
    ) {
        if (actionList.isNullOrEmpty()) {
            binding.docDetailRecipientContainer.visibility = View.GONE
            binding.docDetailRecipientEmptyView.visibility = View.VISIBLE
        } else {
            val adapter = ActionAdapter().apply {
                configure(
                    isSequential,
                    email,
                    action
                )
            }
            // The guard keeps repeated binds, such as the rebind after payment details arrive,
            // from stacking extra spacing decorations on the list.
            if (binding.docDetailRecipientList.itemDecorationCount == 0) {
                binding.docDetailRecipientList.addItemDecoration(SpaceItemDecoration(16))
            }
            binding.docDetailRecipientList.adapter = adapter
            adapter.submitActions(actionList)
            binding.docDetailRecipientContainer.visibility = View.VISIBLE
            binding.docDetailRecipientEmptyView.visibility = View.GONE
        }
    }

    /**
     * The tag check keeps repeated taps from opening more than one previous-versions sheet. A
     * missing request id is replaced through orDefault.
     */
    private fun showPreviousVersions() {
        if (supportFragmentManager.j0("previousVersionsBottomSheetTag") == null) {
            PreviousVersionsSheet.newInstance(documentDetailViewModel.getRequestId().orDefault())
                .R(supportFragmentManager, "previousVersionsBottomSheetTag")
        }
    }

    /**
     * This activity is the sheet's listener, so a send from the sheet comes back through
     * onMailRequested.
     */
    private fun showEmailDialog(requestId: String) {
        if (supportFragmentManager.j0("email_document_tag") == null)
            EmailDocumentSheet.newInstance(
                requestId = requestId,
                listener = this
            ).R(supportFragmentManager, "email_document_tag")
    }

    /**
     * Non-cancelable, so the user must answer the dialog. Only the positive button closes the
     * activity, which is used when the request no longer exists.
     */
    private fun showErrorDialogAndFinish(errorMessage: String) {
        dialogHelper.showDialog(
            context = this,
            message = errorMessage,
            listener = { dialog: DialogInterface, which: Int ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finish()
                }
            },
            cancelable = false
        )
    }

    /**
     * A null or empty reason falls back to the generic rejected-status text, so the reason row is
     * never blank for a declined request.
     */
    private fun getDeclineReason(declineReason: String?): String {
        return if (declineReason.isNullOrEmpty()) {
            getString(R.string.zsign_recipient_status_rejected)
        } else {
            declineReason
        }
    }

    /**
     * Counts actions that are both SIGN type and UNOPENED or VIEWED. As a side effect, the first
     * such action is stored as the selected action. Returns true only for exactly one such action
     * and exactly one document. For example, two unopened signers give a count of 2 and false,
     * though the first is still selected, and null documents also give false.
     */
    private fun hasSingleSignAction(request: DomainRequest): Boolean {
        val actions = request.actions.orEmpty()
        var validActionCount = 0

        for (action in actions) {
            val isUnopenedOrViewed =
                action.actionStatus == ActionStatus.UNOPENED.action || action.actionStatus == ActionStatus.VIEWED.action
            val isSignAction = action.actionType == ActionType.SIGN.type

            if (isUnopenedOrViewed && isSignAction) {
                if (validActionCount == 0) {
                    documentDetailViewModel.setSelectedAction(action)
                }
                validActionCount++
            }
        }

        return validActionCount == 1 && request.documents?.size == 1
    }

    /**
     * Uses the action selected as a side effect of hasSingleSignAction. When no action is
     * selected, every argument falls back through orDefault.
     */
    private fun showUploadSignedDocument() {
        if (supportFragmentManager.j0("uploadSignedDocumentFragment") == null) {
            UploadSignedDocumentFragment.newInstance(
                requestId = documentDetailViewModel.getRequestId().orDefault(),
                actionId = documentDetailViewModel.getSelectedAction()?.actionId.orDefault(),
                recipientEmail = documentDetailViewModel.getSelectedAction()?.recipientEmail.orDefault(),
                recipientName = documentDetailViewModel.getSelectedAction()?.recipientName.orDefault()
            ).R(supportFragmentManager, "uploadSignedDocumentFragment")
        }
    }

    /**
     * True when at least one action is MANUALLY_SIGNED, is not a host action and has no in-person
     * email.
     */
    private fun hasManualSignActions(request: DomainRequest): Boolean {
        val actions = request.actions.orEmpty()

        val manuallySignedCount = actions.count { action ->
            !action.isHost &&
                    action.inPersonEmail.isNullOrEmpty() &&
                    action.actionStatus == ActionStatus.MANUALLY_SIGNED.action
        }
        return manuallySignedCount > 0
    }

    /**
     * Resets every status-dependent item. The edit-as-new, download and overflow items are not
     * touched here and keep their current visibility.
     */
    private fun hideAllMenuItems() {
        recallMenuItem?.isVisible = false
        remindMenuItem?.isVisible = false
        restoreMenuItem?.isVisible = false
        deleteMenuItem?.isVisible = false
        certificateMenuItem?.isVisible = false
        documentDownloadMenuItem?.isVisible = false
        mergedPdfMenuItem?.isVisible = false
        extendMenuItem?.isVisible = false
        viewerMenuItem?.isVisible = false
        uploadSignedDocMenuItem?.isVisible = false
        previousVersionsMenuItem?.isVisible = false
    }

    /**
     * Opens CreatorActivity in edit-details mode, and its result lands in creatorLauncher. Used
     * both for editing properties and for opening the copy made by a clone request.
     */
    private fun openCreator(requestId: String?, requestStatus: String?) {
        val intent = Intent(this, CreatorActivity::class.java)
        intent.putExtra("request_id", requestId)
        intent.putExtra("edit_details", true)
        intent.putExtra("request_status", requestStatus)
        creatorLauncher.launch(intent)
        activityTracker.onOpened(this)
    }

    /**
     * Hides everything first, then shows only the items the current status allows. A status with
     * no branch leaves all of them hidden. Upload and previous versions depend on flags set in
     * bindRequestDetails, so this must run after those flags are set.
     */
    private fun updateMenuVisibility() {
        hideAllMenuItems()
        when (documentDetailViewModel.getRequestStatus()) {
            Status.DRAFT.status -> {
                deleteMenuItem?.isVisible = !documentDetailViewModel.isDeleted()
            }

            Status.IN_PROGRESS.status -> {
                recallMenuItem?.isVisible = true
                remindMenuItem?.isVisible = true
                extendMenuItem?.isVisible = true
                deleteMenuItem?.isVisible = false
                uploadSignedDocMenuItem?.isVisible = documentDetailViewModel.canUploadSignedDocument()
                previousVersionsMenuItem?.isVisible = documentDetailViewModel.hasPreviousVersions()
            }

            Status.COMPLETED.status -> {
                certificateMenuItem?.isVisible = true
                documentDownloadMenuItem?.isVisible = true
                mergedPdfMenuItem?.isVisible = true
                deleteMenuItem?.isVisible = !documentDetailViewModel.isDeleted()
                previousVersionsMenuItem?.isVisible = documentDetailViewModel.hasPreviousVersions()
            }

            Status.EXPIRED.status -> {
                extendMenuItem?.isVisible = true
                deleteMenuItem?.isVisible = !documentDetailViewModel.isDeleted()
            }

            Status.MANUALLY_SIGNING_CORRECTION.status -> {
                deleteMenuItem?.isVisible = false
                previousVersionsMenuItem?.isVisible = documentDetailViewModel.hasPreviousVersions()
            }

            Status.DECLINED.status -> {
                deleteMenuItem?.isVisible = !documentDetailViewModel.isDeleted()
                previousVersionsMenuItem?.isVisible = documentDetailViewModel.hasPreviousVersions()

            }

            Status.RECALLED.status -> {
                deleteMenuItem?.isVisible = !documentDetailViewModel.isDeleted()
            }
        }

        // Deleted mode overrides the status branches. Restore is shown and viewer and extend are
        // hidden. Delete stays visible only when the request itself is marked deleted, and it gets
        // the delete icon. If only the filter says deleted, delete is hidden.
        if (selectedFilter == Status.DELETED.status || documentDetailViewModel.isDeleted()) {
            val icon = ResourcesCompat.f(resources, R.drawable.ic_delete, null)
            viewerMenuItem?.isVisible = false
            extendMenuItem?.isVisible = false
            restoreMenuItem?.isVisible = true
            deleteMenuItem?.isVisible = documentDetailViewModel.isDeleted()
            deleteMenuItem?.icon = icon
        } else {
            binding.docDetailEditFab.t()
        }
    }

    /**
     * After the network and permission checks, queues the download of the request's documents.
     * Without a request name it does nothing. With permission still pending,
     * documentPermissionLauncher calls this method again once permission is granted.
     */
    private fun downloadDocument() {
        if (!isNetworkAvailable()) {
            showNoNetwork()
            return
        }
        if (checkStoragePermission(documentPermissionLauncher)) {
            requestName?.let {
                AnalyticsTracker.track(AnalyticsEvent.Download)
                enqueueDownload(
                    requestId = requestId,
                    documentName = it,
                    numberOfDocument = noOfDocument,
                    downloadCertificate = false,
                    isDownloadMergedFile = false)
            }
        }
    }

    /**
     * Opens the SDK editor for this request. Widgets are shown only for a draft or a request in
     * manual-signing correction, so other statuses open it without them.
     */
    private fun openSignEditor(isForReviewAndAccept: Boolean) {
        val intent = Intent(this, SignSDKDocumentEditorActivity::class.java)
        intent.putExtra("request_id", requestId)
        if(documentDetailViewModel.getRequestStatus() == Status.DRAFT.status){
            intent.putExtra("show_widgets", true)

        } else if(documentDetailViewModel.getRequestStatus() == Status.MANUALLY_SIGNING_CORRECTION.status){
            intent.putExtra("show_widgets", true)
        }
        else{
            intent.putExtra("show_widgets", false)
        }

        // Setting the view model flag before launching is what makes a cancelled editor return
        // still refetch in editorLauncher.
        if(isForReviewAndAccept){
            documentDetailViewModel.setReviewAndAccept(true)
            intent.putExtra("action_id", documentDetailViewModel.getActionId())
            intent.putExtra("isForReviewAndAccept", true)
            intent.putExtra("signerVersionId", documentDetailViewModel.getSignerVersionId())
        }

        // The self-sign flag comes from the last bound request through bindRequestDetails.
        intent.putExtra("self_sign", documentDetailViewModel.isSelfSign())
        editorLauncher.launch(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * Sends the new expiry as {"requests":{"expire_by":expiryTime}}, with expiryTime in epoch
     * milliseconds. If building the JSON throws, the stack trace is printed and no update is sent.
     */
    private fun extendExpiry(expiryTime: Long) {
        if (!isNetworkAvailable()) {
            showNoNetwork()
            return
        }
        try {
            val extendExpiryJSON = JSONObject()
            val requestJSON = JSONObject()
            requestJSON.put("expire_by", expiryTime)
            extendExpiryJSON.put("requests", requestJSON)
            AnalyticsTracker.track(AnalyticsEvent.Extend)
            documentDetailViewModel.updateRequest(
                requestId = requestId,
                dataJsonObject = extendExpiryJSON.toString(),
                failureMessage = getString(R.string.zsign_recipient_status_update_properties)
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Queues a SignSDKDownloadWorker request under one fixed work name with the APPEND_OR_REPLACE
     * policy. The same name is used for certificates, merged files and plain documents.
     */
    private fun enqueueDownload(
        requestId: String,
        documentName: String,
        numberOfDocument: Int,
        downloadCertificate: Boolean,
        isDownloadMergedFile: Boolean = false
    ) {
        u_2.e(this).d( "sign_sdk_download_worker", d_2.APPEND_OR_REPLACE,
            SignSDKDownloadWorker.buildWorkRequest(
                documentName = documentName, requestId = requestId,
                numberOfDocument = numberOfDocument, downloadCertificate = downloadCertificate,
                isDownloadMergedFile = isDownloadMergedFile)
        )
        // The message is shown as soon as the work is queued, not when the download finishes.
        dialogHelper.showMessage(this, getString(R.string.zsign_download_document_info_message))
    }

    /**
     * Downloads all documents as a single merged file. The count passed is 1 and the name gets a
     * _merged_pdf suffix.
     */
    private fun downloadMergedDocument() {
        if (!isNetworkAvailable()) {
            showNoNetwork()
            return
        }
        if (checkStoragePermission(mergedPdfPermissionLauncher)) {
            AnalyticsTracker.track(AnalyticsEvent.DownloadMergedDocument)
            enqueueDownload(
                requestId = requestId,
                documentName = "${requestName}_merged_pdf",
                numberOfDocument = 1,
                downloadCertificate = false,
                isDownloadMergedFile = true
            )
        }
    }

    /**
     * Shows the no-network message instead of opening the editor when offline.
     */
    private fun openEditorIfConnected(isForReviewAndAccept: Boolean) {
        if (isNetworkAvailable()) {
            openSignEditor(isForReviewAndAccept)
        } else {
            showNoNetwork()
        }
    }

    /**
     * Downloads the completion certificate as one file named after the request with a
     * _Completion_Certificate suffix.
     */
    private fun downloadCompletionCertificate() {
        if (!isNetworkAvailable()) {
            showNoNetwork()
            return
        }
        if (checkStoragePermission(certificatePermissionLauncher)) {
            AnalyticsTracker.track(AnalyticsEvent.CompletionCertificate)
            enqueueDownload(
                requestId = requestId, documentName = "${requestName}_Completion_Certificate",
                numberOfDocument = 1, downloadCertificate = true, isDownloadMergedFile = false
            )

        }
    }

    /**
     * Sums totalPages over all documents. For example, documents of 3 and 5 pages give 8, and an
     * empty list gives 0.
     */
    private fun countPages(documents: List<DomainDocument>): Int {
        var totalPages = 0
        for (d in documents) {
            totalPages += d.totalPages
        }
        return totalPages
    }

    /**
     * Wires the collapsing toolbar, the preview tap and the edit button, then collects menu
     * references and default labels. onCreate calls it before the observers so those references
     * exist before any request is bound.
     */
    private fun setupToolbar() {
        setTitle()

        binding.docDetailCollapsingToolbar.setExpandedTitleMarginStart(
            this.resources.getDimension(R.dimen.padding_medium).toInt()
        )
        binding.docDetailCollapsingToolbar.setExpandedTitleMarginEnd(
            this.resources.getDimension(R.dimen.padding_medium).toInt()
        )
        binding.docDetailCollapsingToolbar.setExpandedTitleMarginBottom(
            this.resources.getDimension(R.dimen.padding_medium).toInt()
        )

        binding.docDetailCollapsingToolbar.setCollapsedTitleTextAppearance(R.style.ZSDetailsPageTitleTextStyle_CollapseTextColor)
        binding.docDetailCollapsingToolbar.setExpandedTitleTextAppearance(R.style.ZSDetailsPageTitleTextStyle)

        binding.docDetailToolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.g()
        }


        // The callback re-applies setupActionBar every time the app bar reports an offset change.
        binding.docDetailAppbar.d { appBarLayout, verticalOffset ->
            setupActionBar()
        }
        // A checked-out request shows an error instead of opening the editor, and the edit button
        // below does the same.
        binding.docDetailImage.setOnClickListener {
            if (documentDetailViewModel.isCheckedOut()) {
                val title = ""
                val message = getString(R.string.zsign_checkout_field_error_message)
                dialogHelper.showDialog(this, title, message)
            } else {
                openEditorIfConnected(false)
            }
        }

        binding.docDetailEditFab.setOnClickListener {
            if (documentDetailViewModel.isCheckedOut()) {
                val title = ""
                val message = getString(R.string.zsign_checkout_field_error_message)
                dialogHelper.showDialog(this, title, message)
            } else {
                editDocumentProperties()
            }
        }
        // Menu references must be collected before any request is bound, because
        // updateMenuVisibility writes through them.
        setupMenuItems()
        setLabels()

        binding.docDetailEditFab.l()
    }

    /**
     * Copies one request into the view and the view model. Order matters: the status is stored in
     * the view model before the reason row and bindDates read it back, and the upload flag is set
     * before updateMenuVisibility reads it.
     */
    private fun bindRequestDetails(request: DomainRequest) {
        documentDetailViewModel.setSelfSign(request.selfSign)
        requestName = request.requestName
        val docStatusIcon = binding.docDetailStatusIcon
        setStatusIcon(docStatusIcon, request.requestStatus)
        setTitle()
        expireBy = request.expireBy
        // Empty description, type or folder values are shown as "-".
        binding.docDetailDescription.textField.setText(request.description.ifEmpty { "-" })
        binding.docDetailType.textField.setText(request.requestTypeName?.takeIf { it.isNotEmpty() } ?: "-")
        binding.docDetailFolder.textField.setText(request.folderName?.takeIf { it.isNotEmpty() } ?: "-")
        // When the request has no document list, the pages field gets null text.
        binding.docDetailPages.textField.setText(request.documents?.let { countPages(it).toString() })
        bindNotes(binding.docDetailNotes.textField, binding.docDetailNotes.webView, request.notes)
        documentDetailViewModel.setRequestStatus(requestStatus = request.requestStatus)

        // Hidden on every bind so the manual-sign message only stays for the status that needs it.
        binding.docDetailManualSignError.visibility = View.GONE

        // Declined requests show the decline reason. Manual-signing correction hides that row and
        // shows a message whose highlighted phrase opens the editor. Every other status hides the
        // row.
        if (documentDetailViewModel.getRequestStatus() == Status.DECLINED.status) {
            binding.docDetailReason.container.visibility = View.VISIBLE
            binding.docDetailReason.titleField.setText(getString(R.string.zsign_document_info_details_reason_title))
            binding.docDetailReason.textField.setText(getDeclineReason(request.declineReason))
        } else {
            if (documentDetailViewModel.getRequestStatus() == Status.MANUALLY_SIGNING_CORRECTION.status) {
                binding.docDetailReason.container.visibility = View.GONE
                val manualSignError = binding.docDetailManualSignError
                manualSignError.visibility = View.VISIBLE
                val linkText = getString(R.string.zsign_document_info_details_awaiting_review_highlight_text)
                val messageTemplate = getString(R.string.zsign_document_info_details_awaiting_review_message)

                manualSignError.text = highlightText(highlightKeyword = linkText,
                    message = String.format(messageTemplate, linkText),
                    color = themeColor())

                manualSignError.setOnClickListener {
                    openEditorIfConnected(false)
                }
            } else {
                binding.docDetailReason.container.visibility = View.GONE
            }
        }
        bindDates(request)

        documentDetailViewModel.setDomainRequest(request)

        bindActions(request)
        // Runs after the synchronous binding. The upload option needs exactly one pending signer
        // and one document, and is also refused while checked out.
        CoroutineScope(Dispatchers.Main).launch {
            if (hasSingleSignAction(request) && !documentDetailViewModel.isCheckedOut()) { documentDetailViewModel.setCanUploadSignedDocument(true) } else {
                documentDetailViewModel.setCanUploadSignedDocument(false)
            }
            documentDetailViewModel.setHasManuallySignedActions(hasManualSignActions(request))
            withContext(Dispatchers.Main) {
                updateMenuVisibility()
            }
        }
    }

    /**
     * Null means nothing is cached yet, so a fetch is started and the next emission carries the
     * request. Non-null requests are always shown. A draft or in-progress request is refetched
     * once per instance, and a launch from the widget forces one more fetch.
     */
    private fun observeRequest() {
        val requestLiveData = documentDetailViewModel.getRequestLiveData(requestId)
        requestLiveData.observe(this) {
            if (it == null) {
                documentDetailViewModel.fetchRequestDetails(requestId)
            } else{
                if (it.requestStatus == RequestStatus.DRAFT.status || it.requestStatus == RequestStatus.IN_PROGRESS.status) {
                    if (shouldRefresh) {
                        shouldRefresh = false
                        documentDetailViewModel.fetchRequestDetails(requestId)
                    }
                }
                showDocumentPreview(it)
                if(isFromWidget){
                    documentDetailViewModel.fetchRequestDetails(requestId)
                    isFromWidget = false
                }
            }
        }
    }

    /**
     * The owner's full name is built as first and last name joined by a space.
     */
    private fun bindActions(request: DomainRequest) {
        populateActions(
            request.actions,
            request.isSequential,
            "${request.ownerFirstName} ${request.ownerLastName}",
            request.ownerEmail
        )
    }

    /**
     * Fills the two date rows by status. In-progress, expired and correction requests show
     * submitted and expiry times. A draft shows its modified time and hides the expiry row.
     * Declined, recalled and completed requests show submitted time and action time, with a
     * matching title.
     */
    private fun bindDates(request: DomainRequest) {
        if (documentDetailViewModel.getRequestStatus() == Status.IN_PROGRESS.status || documentDetailViewModel.getRequestStatus() == Status.EXPIRED.status || documentDetailViewModel.getRequestStatus() == Status.MANUALLY_SIGNING_CORRECTION.status) {
            val expiryDate =
                request.expireBy
            val submittedDate =
                request.signSubmittedTime
            binding.docDetailSubmitted.textField.setText(
                formatDate(
                    submittedDate,
                    "dd MMM yyyy, hh:mm a"
                )
            )
            binding.docDetailExpiry.textField.setText(
                formatDate(
                    expiryDate,
                    "dd MMM yyyy, hh:mm a"
                )
            )
            // Only the title changes for an expired request. The value is still expireBy.
            if (documentDetailViewModel.getRequestStatus() == Status.EXPIRED.status) {
                binding.docDetailExpiry.titleField.text = getString(R.string.zsign_document_info_details_expired_on_title)
            }
        }
        else if (documentDetailViewModel.getRequestStatus() == Status.DRAFT.status) {
            val modifiedDate =
                request.modifiedTime
            binding.docDetailSubmitted.titleField.text =
                resources.getString(R.string.zsign_document_info_details_modified_on_title)
            binding.docDetailSubmitted.textField.setText(
                formatDate(
                    modifiedDate,
                    "dd MMM yyyy, hh:mm a"
                )
            )
            binding.docDetailExpiry.titleField.visibility = View.GONE
            binding.docDetailExpiry.textField.visibility = View.GONE
        } else if (documentDetailViewModel.getRequestStatus() == Status.DECLINED.status || documentDetailViewModel.getRequestStatus() == Status.RECALLED.status || documentDetailViewModel.getRequestStatus() == Status.COMPLETED.status) {
            val updatedDate =
                request.actionTime
            val submittedDate =
                request.signSubmittedTime
            binding.docDetailSubmitted.textField.setText(
                formatDate(
                    submittedDate,
                    "dd MMM yyyy, hh:mm a"
                )
            )
            binding.docDetailExpiry.titleField.setText(
                when (documentDetailViewModel.getRequestStatus()) {
                    Status.RECALLED.status -> R.string.zsign_document_info_details_recalled_on_title
                    Status.COMPLETED.status -> R.string.zsign_document_info_details_completed_on_title
                    else -> R.string.zsign_document_info_details_declined_on_title
                }
            )
            binding.docDetailExpiry.textField.setText(
                formatDate(
                    updatedDate,
                    "dd MMM yyyy, hh:mm a"
                )
            )
        }
    }

    /**
     * Default row titles, set once from setupToolbar. bindDates replaces the submitted and expiry
     * titles for some statuses.
     */
    private fun setLabels() {
        binding.docDetailDescription.titleField.text =
            getString(R.string.zsign_document_info_document_details_description_title)
        binding.docDetailSubmitted.titleField.text =
            getString(R.string.zsign_document_info_details_submitted_on_title)
        binding.docDetailExpiry.titleField.text =
            getString(R.string.zsign_document_info_details_expires_on_title)
        binding.docDetailType.titleField.text = getString(R.string.zsign_document_info_details_type_title)
        binding.docDetailFolder.titleField.text = getString(R.string.zsign_document_info_details_folder_title)
        binding.docDetailPages.titleField.text =
            getString(R.string.zsign_document_info_details_number_of_pages_title)
        binding.docDetailNotes.titleField.text =
            getString(R.string.zsign_document_info_details_notes_title)
    }

    /**
     * Reacts to each API state from the view model by its apiType. The loading dialog is shown
     * only for the listed user-triggered calls. The details fetch and the payment and reset calls
     * have no loading step here.
     */
    private fun observeActionState() {
        val actionState = documentDetailViewModel.getApiState()
        actionState.observe(this) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    when (it.apiType) {
                        "api_delete_sent_document", "api_restore", "api_delete_permanently_document",
                        "api_clone_request", "api_save_sent_request",
                        "api_recall", "api_remind",
                        "api_send_mail" -> {
                            showLoading(it.message)
                        }
                    }

                }

                ResourceStatus.SUCCESS -> {
                    when (it.apiType) {
                        "api_sent_document_details" -> {
                            val draftSetting = it.data as Boolean?
                            documentDetailViewModel.setDraftSetting(draftSetting.orFalse())
                            hideProgress()
                        }
                        "api_delete_sent_document" -> {
                            hideProgress()
                            setResult(RESULT_REFRESH)
                            finish()
                        }
                        "api_restore" -> {
                            hideProgress()
                            dialogHelper.showMessage(this, it.message)
                            setResult(RESULT_REFRESH)
                            finish()
                        }
                        "api_delete_permanently_document" -> {
                            hideProgress()
                            setResult(RESULT_REFRESH)
                            finish()
                        }
                        "api_clone_request" -> {
                            val request = it.data as Request?
                            hideProgress()
                            AnalyticsTracker.track(AnalyticsEvent.EditAsNew)
                            openCreator(request?.request_id, request?.request_status)
                        }
                        "api_reset_recipient_attempts" -> {
                            resetProgressView?.visibility = View.GONE
                            dialogHelper.showMessage(this, it.message)
                        }
                        "api_save_sent_request" -> {
                            hideProgress()
                            dialogHelper.showMessage(this, it.message)
                        }
                        "api_get_payment_details" -> {
                            hideProgress()
                            val paymentDetails = it.data as DomainPaymentDetails?
                            paymentDetails?.let { updateActionPayment(it) }
                        }
                        "api_recall" -> {
                            hideProgress()
                            dialogHelper.showMessage(this, it.message)
                            refreshHelper.refreshSentDocuments()
                            refreshHelper.refreshInProgressDocuments()
                            refreshHelper.refreshRecalledDocuments()
                            documentDetailViewModel.fetchRequestDetails(requestId)
                        }
                        "api_remind" -> {
                            hideProgress()
                            dialogHelper.showMessage(this, it.message)
                        }
                        "api_send_mail" -> {
                            hideProgress()
                            dialogHelper.showMessage(this, it.message)
                        }
                    }
                }

                ResourceStatus.FAILED -> {
                    // Decides per apiType whether the generic error is shown. The details fetch
                    // reports its own error and returns false. A request-deleted code closes the
                    // screen through a dialog.
                    val shouldShowErrorMessage = when (it.apiType) {
                        "api_sent_document_details" -> {
                            hideProgress()
                            if (it.error.code == ERROR_CODE_REQUEST_DELETED) {
                                showErrorDialogAndFinish(it.error.message.orDefault())
                            } else {
                                showError(it.error, getString(R.string.zsign_document_info_details_error_fetch_data))
                            }
                            false
                        }
                        "api_delete_sent_document",
                        "api_restore",
                        "api_delete_permanently_document",
                        "api_clone_request",
                        "api_save_sent_request",
                        "api_get_payment_details",
                        "api_recall",
                        "api_remind",
                        "api_send_mail" -> {
                            hideProgress()
                            true
                        }

                        "api_reset_recipient_attempts" -> {
                            resetProgressView?.visibility = View.GONE
                            recipientUnblockView?.visibility = View.VISIBLE
                            binding.docDetailRecipientEmptyView.visibility = View.VISIBLE
                            binding.docDetailRecipientContainer.visibility = View.GONE
                            true
                        }
                        else -> {
                            false
                        }
                    }
                    if (shouldShowErrorMessage) showError(it.error)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Loads a preview of the first document or, when there is none, a not-available image. In both
     * cases it then binds the rest of the request. The deleted flag is stored only when the
     * request has documents.
     */
    private fun showDocumentPreview(domainRequest: DomainRequest) {
        if (domainRequest.documents.isNullOrEmpty()) {
            binding.docDetailImage.visibility = View.VISIBLE
            binding.docDetailImageProgress?.visibility = View.GONE
            binding.docDetailStatusIcon.visibility = View.VISIBLE
            binding.docDetailImageContainer.setBackgroundColor(
                ResourcesCompat.d(
                    resources,
                    R.color.transparent,
                    null
                )
            )
            binding.docDetailImage.setImageResource(R.drawable.ic_preview_not_available)
        } else {
            documentDetailViewModel.setDeleted(domainRequest.isDeleted)
            val url = documentUrl(
                domainRequest.requestId,
                domainRequest.documents!![0].documentId
            )

            // Both overrides of the load target end in the same visible state: image shown,
            // progress hidden, status icon shown and a transparent container background.
            loadImage(
                url = url,
                target = object : c_2<Bitmap?>() {
                    override fun j(
                        resource: Bitmap, transition: b_2<in Bitmap?>?
                    ) {
                        binding.docDetailImage.setImageBitmap(resource)
                        binding.docDetailImage.visibility = View.VISIBLE
                        binding.docDetailImageProgress?.visibility = View.GONE
                        binding.docDetailStatusIcon.visibility = View.VISIBLE
                        binding.docDetailImageContainer.setBackgroundColor(
                            ResourcesCompat.d(
                                resources,
                                R.color.transparent,
                                null
                            )
                        )
                    }

                    override fun i(placeholder: Drawable?) {
                        binding.docDetailImage.visibility = View.VISIBLE
                        binding.docDetailImageProgress?.visibility = View.GONE
                        binding.docDetailStatusIcon.visibility = View.VISIBLE
                        binding.docDetailImageContainer.setBackgroundColor(
                            ResourcesCompat.d(
                                resources,
                                R.color.transparent,
                                null
                            )
                        )
                    }
                }
            )
        }
        bindRequestDetails(domainRequest)
    }

    /**
     * The progress message is handed to the view model and comes back in the loading state that
     * observeActionState shows.
     */
    private fun recallRequest(requestId: String) {
        AnalyticsTracker.track(AnalyticsEvent.Recall)
        val message = resources.getString(
            R.string.zsign_common_recall_request_progress_message
        )
        documentDetailViewModel.recallRequest(requestId, message)
    }

    /**
     * Gives the same payment details to every action with hasPayment, then rebuilds the recipient
     * list from the view model's copy of the request. Nothing happens if that request is null.
     */
    private fun updateActionPayment(paymentDetails: DomainPaymentDetails) {
        //Get request and find action with payment
        documentDetailViewModel.getRequest(requestId = requestId)?.let { request ->
            request.actions?.let { actions ->
                for (actionObj in actions) {
                    if (actionObj.hasPayment) {
                        actionObj.paymentDetails = paymentDetails
                    }
                }
            }
            bindActions(request)
        }
    }

    /**
     * Same pattern as recallRequest, using the reminder progress message.
     */
    private fun remindRequest(requestId: String) {
        AnalyticsTracker.track(AnalyticsEvent.Remind)
        val message = resources.getString(
            R.string.zsign_common_remind_request_progress_message
        )
        documentDetailViewModel.remindRequest(requestId, message)
    }

    /**
     * Public entry point for a recipient row. The row's views are stored so that the reset result
     * in observeActionState can hide the animation or restore the unblock view.
     */
    fun resetRecipientAttempts(
        actionId: String,
        recipientUnblock: View,
        resetProgress: LottieAnimationView
    ) {
        recipientUnblockView = recipientUnblock
        resetProgressView = resetProgress
        binding.docDetailRecipientEmptyView.visibility = View.GONE
        binding.docDetailRecipientListProgress.visibility = View.GONE
        documentDetailViewModel.resetRecipientAttempts(requestId, actionId)
    }

    /**
     * The restore result closes the screen with RESULT_REFRESH in observeActionState.
     */
    private fun restoreRequest(requestID: String) {
        AnalyticsTracker.track(AnalyticsEvent.Restore)
        val message =
            resources.getString(R.string.zsign_common_restore_request_progress_message)
        documentDetailViewModel.restoreRequest(requestID, message)
    }

    /**
     * Addresses come as chip spans from the email sheet, and the progress message is shown while
     * the mail call is loading.
     */
    private fun sendMail(requestId: String, mailIds: Array<ChipsView.TagSpan>) {
        AnalyticsTracker.track(AnalyticsEvent.Mail)
        val progressMessage = resources.getString(
            R.string.zsign_send_document_progress_message
        )
        documentDetailViewModel.sendMail(requestId, mailIds, progressMessage)
    }

    /**
     * Collects references to the top-level items and to the items in the overflow and download
     * submenus, so visibility can be switched later. Each submenu is read only when its parent
     * item and submenu exist.
     */
    private fun setupMenuItems() {
        //Set menu items here to hide/show menu
        val menu = binding.docDetailBottomAppbar.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            when (item.itemId) {
                R.id.actionInfoDownload -> downloadMenuItem = item
                R.id.actionInfoOverflowMenu -> overflowMenuItem = item
                R.id.actionInfoViewer -> viewerMenuItem = item
            }
        }
        //Overflow menu items here to hide/show if overflow menu available
        if (overflowMenuItem != null) {
            val overflowMenu = overflowMenuItem!!.subMenu
            if (overflowMenu != null) {
                for (i in 0 until overflowMenu.size()) {
                    val item = overflowMenu.getItem(i)
                    when (item.itemId) {
                        R.id.actionInfoRecall -> recallMenuItem = item
                        R.id.actionInfoRemind -> remindMenuItem = item
                        R.id.actionInfoRestore -> restoreMenuItem = item
                        R.id.actionInfoDelete -> deleteMenuItem = item
                        R.id.actionInfoEditAsNew -> editAsNewMenuItem = item
                        R.id.actionInfoExtend -> extendMenuItem = item
                        R.id.actionInfoUploadSignedDoc -> uploadSignedDocMenuItem = item
                        R.id.actionInfoPreviousVersions -> previousVersionsMenuItem = item
                    }
                }
            }
        }
        //Download overflow menu items here to hide/show if download overflow menu available
        if (downloadMenuItem != null) {
            val overflowMenu = downloadMenuItem!!.subMenu
            if (overflowMenu != null) {
                for (i in 0 until overflowMenu.size()) {
                    val item = overflowMenu.getItem(i)
                    when (item.itemId) {
                        R.id.actionInfoCertificate -> certificateMenuItem = item
                        R.id.actionInfoDocumentDownload -> documentDownloadMenuItem = item
                        R.id.actionInfoMergedPdf -> mergedPdfMenuItem = item
                    }
                }
            }
        }
        // Every tap on the bottom app bar, including submenu items, goes through onMenuItemClick.
        binding.docDetailBottomAppbar.setOnMenuItemClickListener { item: MenuItem ->
            onMenuItemClick(item)
        }
    }

    /**
     * Shows notes in the WebView as HTML, or "-" in the text view when notes are empty. The notes
     * are HTML-encoded and inserted into a day or dark CSS template string picked from the current
     * UI mode.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun bindNotes(notesText: AppCompatTextView, notesWebView: WebView, notesValue: String) {
        if (notesValue.isNotEmpty()) {
            notesText.visibility = View.GONE
            notesWebView.settings.javaScriptEnabled = true
            notesWebView.settings.defaultFontSize = 14
            notesWebView.settings.defaultTextEncodingName = "utf-8"
            notesWebView.setBackgroundColor(Color.TRANSPARENT)
            notesWebView.webViewClient = NotesWebViewClient()
            val notesData: String = if (resources.configuration.uiMode.isDarkMode()) {
                String.format(getString(R.string.zsign_common_webview_dark_mode_css), TextUtils.htmlEncode(notesValue))
            } else {
                String.format(getString(R.string.zsign_common_webview_day_mode_css), TextUtils.htmlEncode(notesValue))
            }
            // The base URL and history URL are empty strings. The declared encoding matches the
            // UTF-8 default set above.
            notesWebView.loadDataWithBaseURL("", notesData, "text/html; charset=UTF-8", "utf-8", "")
        } else {
            notesText.visibility = View.VISIBLE
            notesText.text = "-"
        }
    }

    /**
     * Routes a menu tap to its action. Most network-bound actions check connectivity first, and
     * the mail action shows its no-network text through showMessageRes instead. The method always
     * returns false.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionInfoDocumentDownload -> downloadDocument()
            R.id.actionInfoCertificate -> downloadCompletionCertificate()
            // The top-level download item runs the plain download only when the request is not
            // completed.
            R.id.actionInfoDownload -> {
                if ((documentDetailViewModel.getRequestStatus()) != Status.COMPLETED.status) {
                    downloadDocument()
                }
            }
            R.id.actionInfoEditAsNew -> {
                val message =
                    getString(R.string.zsign_document_detail_cloning_request_message)
                documentDetailViewModel.cloneRequest(message)
            }
            R.id.actionInfoHistory -> {
                if (isNetworkAvailable()) {
                    val requestId = requestId
                    if (supportFragmentManager.j0("recentHistoryTag") == null) {
                        RecentHistorySheet.newInstance(requestId)
                            .R(supportFragmentManager, "recentHistoryTag")
                    }
                } else {
                    showNoNetwork()
                }

            }
            R.id.actionInfoMail -> {
                if (isNetworkAvailable()) {
                    showEmailDialog(requestId)
                } else {
                    dialogHelper.showMessageRes(
                        this,
                        R.string.zsign_common_no_network_avail
                    )
                }
            }
            R.id.actionInfoRecall -> {
                if (isNetworkAvailable()) {
                    val title = getString(R.string.zsign_common_recall_title)
                    val message = getString(R.string.zsign_common_recall_message)
                    showAlertDialog(
                        title,
                        message,
                        requestCode = REQUEST_CODE_RECALL_CONFIRMATION
                    )

                } else {
                    showNoNetwork()
                }
            }
            R.id.actionInfoRemind -> {
                if (isNetworkAvailable()) {
                    val title = getString(R.string.zsign_common_reminder_title)
                    val message = getString(R.string.zsign_common_reminder_message)
                    showAlertDialog(
                        title,
                        message,
                        requestCode = REQUEST_CODE_REMIND_CONFIRMATION
                    )

                } else {
                    showNoNetwork()
                }

            }
            R.id.actionInfoRestore ->
                if (isNetworkAvailable()) {
                    restoreRequest(requestId)
                } else {
                    showNoNetwork()
                }
            R.id.actionInfoDelete -> {
                if (isNetworkAvailable()) {
                    showDeleteDialog()
                } else {
                    showNoNetwork()
                }
            }
            R.id.actionInfoExtend -> {
                if (isNetworkAvailable()) {
                    showExtendDialog()
                } else {
                    showNoNetwork()
                }
            }
            // Upload, merged PDF, viewer and previous versions do no network check here. The
            // merged download and the viewer check it themselves.
            R.id.actionInfoUploadSignedDoc -> {
                showUploadSignedDocument()
            }
            R.id.actionInfoMergedPdf -> downloadMergedDocument()
            R.id.actionInfoViewer -> openEditorIfConnected(false)
            R.id.actionInfoPreviousVersions -> showPreviousVersions()
        }
        return false
    }

    private fun setTitle() {
        binding.docDetailCollapsingToolbar.title = requestName
    }

    /**
     * Maps several request and recipient statuses to five icons. An unmatched or null status
     * returns early and leaves the current icon unchanged.
     */
    private fun setStatusIcon(docStatusIcon: ImageView, requestStatus: String?) {
        val resId: Int = when {
            requestStatus == Status.DECLINED.status || requestStatus == Status.REJECTED.status -> R.drawable.doc_status_ic_declined
            requestStatus == Status.COMPLETED.status || requestStatus == Status.SIGNED.status || requestStatus == Status.HOSTED.status || requestStatus == Status.APPROVED.status -> R.drawable.doc_status_ic_completed
            requestStatus == Status.MY_PENDING.status || requestStatus == Status.IN_PROGRESS.status || requestStatus == Status.TO_BE_HOSTED.status || requestStatus == Status.VIEWED.status || requestStatus == Status.UNOPENED.status -> R.drawable.doc_status_in_progress
            requestStatus == Status.EXPIRED.status -> R.drawable.doc_status_ic_expired
            requestStatus == Status.DRAFT.status -> R.drawable.doc_status_ic_draft
            requestStatus == Status.RECALLED.status -> R.drawable.doc_status_ic_recall
            else -> return
        }

        docStatusIcon.setImageResource(resId)
    }
    private fun setupActionBar() {
        supportActionBar?.w(R.drawable.sign_sdk_ic_back)
        supportActionBar?.t(true)
    }

    // Enables the OK button of the extend dialog once a date has been entered
    class DateTextWatcher(private val dialog: AlertDialog) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            dialog.h(DialogInterface.BUTTON_POSITIVE).isEnabled = !s.isNullOrBlank()
        }
    }

    override fun onSignRequested() {

    }

    /**
     * Mail from the email sheet is forwarded with the arguments in sendMail's order.
     */
    override fun onMailRequested(mailIds: Array<ChipsView.TagSpan>, requestId: String) {
        sendMail(requestId, mailIds)
    }

    /**
     * Runs the action confirmed in the dialog shown by showAlertDialog. The two delete codes
     * differ only in the analytics action and the view model call.
     */
    override fun onRequestResult(value: Any, tag: String?, requestCode: Int) {
        when (requestCode) {
            REQUEST_CODE_RECALL_CONFIRMATION -> recallRequest(requestId)
            REQUEST_CODE_DELETE_CONFIRMATION -> {
                AnalyticsTracker.track(AnalyticsAction.Delete)
                val progressMessage = getString(R.string.zsign_common_delete_document)
                documentDetailViewModel.deleteRequest(requestId, progressMessage)
            }

            REQUEST_CODE_REMIND_CONFIRMATION -> remindRequest(requestId)
            REQUEST_CODE_DELETE_PERMANENTLY_CONFIRMATION -> {
                AnalyticsTracker.track(AnalyticsAction.DeletePermanently)
                val progressMessage = getString(R.string.zsign_common_delete_document)
                documentDetailViewModel.deleteRequestPermanently(requestId, progressMessage)
            }
        }
    }

    /**
     * Marks the request as in manual-signing correction before opening the editor, so
     * openSignEditor shows widgets and a cancelled return still refetches. No network check is
     * made here.
     */
    override fun onManuallySigned(message: String) {
        documentDetailViewModel.setRequestStatus(RequestStatus.MANUALLY_SIGNING_CORRECTION.status)
        openSignEditor(false)
    }

    override fun onDialogCancelled(tag: String?, requestCode: Int) {
    }

    /**
     * SDK exceptions are mapped to the app's error type before the generic error display.
     */
    override fun onError(signSDKException: SignSDKException) {
        val error = ErrorMapper.map(signSDKException)
        showError(error)
    }

    /**
     * Closing is reported to activityTracker after super.finish, matching the onOpened call in
     * openCreator.
     */
    override fun finish() {
        super.finish()
        activityTracker.onClosed(this)
    }

    /**
     * Reads the request id, name, filter, document count and widget flag from the intent, then
     * syncs the id with the view model. The toolbar and menu are set up before the observers
     * start, so the first bind already has its menu references.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate because fragments restored from saved state attach during
        // that call and need the host set.
        registerFragmentListener()
        super.onCreate(savedInstanceState)

        binding = DocumentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.docDetailToolbar)
        binding.docDetailAppbar.setOutlineProvider(null)

        documentDetailViewModel = ViewModelProvider(this)[DocumentDetailViewModel::class.java]

        requestName = intent.getStringExtra("request_name")
        requestId = intent.getStringExtra("request_id").orDefault()
        selectedFilter = intent.getStringExtra("selected_filter")
        noOfDocument = intent.getIntExtra("no_of_document", 0)
        isFromWidget = intent.getBooleanExtra("is_from_widget",false)

        // After recreation the view model may already hold the id, and it takes precedence over
        // the intent. Otherwise the intent's id is stored there.
        if (savedInstanceState != null) {
            if (documentDetailViewModel.getRequestId() != null) {
                requestId = documentDetailViewModel.getRequestId().orDefault()
            } else {
                documentDetailViewModel.setRequestId(requestId)
            }
        } else {
            documentDetailViewModel.setRequestId(requestId)
        }

        setupToolbar()
        observeActionState()
        observeRequest()
    }

    /**
     * Legacy permission path keyed by the codes 38 to 40. When not every permission is granted, a
     * message is shown and no download starts.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        lockManager.setPauseTime(0L)

        if (!isAllGranted(grantResults)) {
            dialogHelper.showMessage(this, getString(R.string.zsign_common_permission_denied_message))
            return
        }
        when (requestCode) {
            REQUEST_PERMISSION_CERTIFICATE -> downloadCompletionCertificate()
            REQUEST_PERMISSION_DOCUMENT -> downloadDocument()
            REQUEST_PERMISSION_MERGED_FILE -> downloadMergedDocument()
        }
    }

    /**
     * With a WebViewClient set, links tapped in the notes load inside the WebView instead of being
     * handed to another app.
     */
    private class NotesWebViewClient : WebViewClient()
}
