package com.zoho.sign.sdk.editor.activity

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.m0_2
import com.google.android.material.snackbar.Snackbar
import com.zoho.sign.sdk.editor.domainmodel.DomainTextFieldProperty
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.views.SignSDKZoomView
import cb.ErrorMessages
import cb.SdkAnimRes
import cb.SdkIdRes
import db.BaseSignActivity
import dc.DocumentActionListener
import dc.DocumentDeclineListener
import dc.FieldPropertyListener
import dc.RecipientActionListener
import dc.SignedDocumentStatusListener
import dc.SignedDocumentStatusSheet
import dc.UploadSignedDocumentFragment
import dc.UploadSignedDocumentListener
import fc.DocumentEditorViewModel
import fc.ReceivedDocumentEditorViewModel
import fc.SentDocumentEditorViewModel
import fc.TemplateEditorViewModel
import gc.SignSDKUtils
import hc.InitialCaptureListener
import hc.SignatureCaptureListener
import hc.StampCaptureListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jc.SignatureSelectionListener
import wb.ActivityDocumentEditorBinding
import wb.EditorPopupMenuBinding
import xb.EditorPopupMenuListener
import xc.ZoomChangeListener
import yb.DocumentPageListener
import yb.FieldWidgetListener
import yb.ImagePagerAdapter
import yb.ThumbnailClickListener

class SignSDKDocumentEditorActivity : BaseSignActivity(), DocumentPageListener, FieldWidgetListener,
    DocumentActionListener, SignatureSelectionListener, ZoomChangeListener, RecipientActionListener,
    SignatureCaptureListener, m0_2.d_2, InitialCaptureListener, StampCaptureListener,
    SignedDocumentStatusListener, DocumentDeclineListener, ThumbnailClickListener,
    UploadSignedDocumentListener, FieldPropertyListener, EditorPopupMenuListener {

    private lateinit var binding: ActivityDocumentEditorBinding
    private lateinit var receivedDocumentEditorViewModel: ReceivedDocumentEditorViewModel

    private val documentEditorViewModel: Lazy<DocumentEditorViewModel> = viewModels<DocumentEditorViewModel>()

    private val getDocumentEditorViewModel: DocumentEditorViewModel
        get() = documentEditorViewModel.value

    private lateinit var sentDocumentEditorViewModel: SentDocumentEditorViewModel
    private lateinit var templateEditorViewModel: TemplateEditorViewModel
    private lateinit var imagePagerAdapter: ImagePagerAdapter
    private var popupWindow: PopupWindow? = null
    private var currentPageView: View? = null
    private var isDocumentLoaded = false
    private var declineMenuItem: MenuItem? = null
    private var snackbar: Snackbar? = null

    private val requestActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        getDataManager().updateLastClickTime(0L)
        if (result.resultCode == RESULT_OK) {
            handleSignatureResult(result.data)
        }
    }

    // Moves the pager to the chosen page and refreshes its pages
    private val onThumbnailSelected: (Int) -> Unit = { position ->
        binding.signSdkEditorViewPager.setCurrentItem(position, true)
        imagePagerAdapter.notifyDataSetChanged()
    }

    companion object

    private fun populateFieldView(
        textViewContainer: View,
        fieldId: Int,
        format: String?,
        displayValue: String?,
        fieldProperties: DomainTextFieldProperty,
        fieldType: String
    ) {
        val textView = textViewContainer.findViewById<TextView>(SdkIdRes.signSdkEditorFieldText)

        when {
            fieldType.equals("Signature", ignoreCase = true) -> {
                val value = displayValue ?: ""
                // With no signature bitmap yet, the method returns before touching the view or the
                // stored value, so the field keeps its previous state.
                val bitmap = getDocumentEditorViewModel.signatureBitmap ?: return
                textView.background = BitmapDrawable(resources, bitmap)
                textView.isEnabled = false
                updateFieldValue(fieldId, value)
            }

            fieldType.equals("Initial", ignoreCase = true) -> {
                val value = displayValue ?: ""
                val bitmap = getDocumentEditorViewModel.initialBitmap ?: return
                textView.background = BitmapDrawable(resources, bitmap)
                textView.isEnabled = false
                updateFieldValue(fieldId, value)
            }

            fieldType.equals("Stamp", ignoreCase = true) -> {
                val value = displayValue ?: ""
                val bitmap = getDocumentEditorViewModel.stampBitmap ?: return
                textView.background = BitmapDrawable(resources, bitmap)
                textView.isEnabled = false
                updateFieldValue(fieldId, value)
            }

            fieldType.equals("Email", ignoreCase = true) -> {
                // Null, empty and whitespace-only values are skipped entirely; the stored field
                // value is left unchanged.
                if (displayValue == null || displayValue.trim().isEmpty()) return
                updateFieldValue(fieldId, displayValue)
                bindFieldView(textViewContainer, fieldId, displayValue, fieldProperties)
            }

            fieldType.equals("Name", ignoreCase = true) -> {
                if (displayValue == null || displayValue.trim().isEmpty()) return
                updateFieldValue(fieldId, displayValue)
                bindFieldView(textViewContainer, fieldId, displayValue, fieldProperties)
            }

            fieldType.equals("Company", ignoreCase = true) -> {
                if (displayValue == null || displayValue.trim().isEmpty()) return
                updateFieldValue(fieldId, displayValue)
                bindFieldView(textViewContainer, fieldId, displayValue, fieldProperties)
            }

            fieldType.equals("Jobtitle", ignoreCase = true) -> {
                if (displayValue == null || displayValue.trim().isEmpty()) return
                updateFieldValue(fieldId, displayValue)
                bindFieldView(textViewContainer, fieldId, displayValue, fieldProperties)
            }

            fieldType.equals("Date", ignoreCase = true) -> {
                // An explicit field format wins; the view model's date format is only the
                // fallback.
                val dateFormat = if (format != null) format else getDocumentEditorViewModel.dateFormat
                val dateFormatObj = SimpleDateFormat(dateFormat, Locale.getDefault())

                // The content of displayValue is never used, only its presence: the field stores
                // the current time in epoch milliseconds and shows that same instant in the chosen
                // format.
                if (displayValue != null) {
                    val date = Date()
                    val formattedDate = dateFormatObj.format(date)

                    updateFieldValue(fieldId, date.time.toString())
                    bindFieldView(textViewContainer, fieldId, formattedDate, fieldProperties)
                }
            }

            fieldType.equals("Textfield", ignoreCase = true) -> {
                if (displayValue == null || displayValue.trim().isEmpty()) return
                updateFieldValue(fieldId, displayValue)
                bindFieldView(textViewContainer, fieldId, displayValue, fieldProperties)
            }

            fieldType.equals("Checkbox", ignoreCase = true) -> {
                // Checkbox fields are given the view model's allFields value rather than
                // displayValue.
                updateFieldValue(fieldId, getDocumentEditorViewModel.allFields)
            }
        }
    }

    private fun showSignedDocumentStatusSheet(
        transactionStatus: String,
        descriptionText: String = "",
        isToShowAvailableDocuments: Boolean = false
    ) {
        // Prevent duplicate bottom sheets
        if (supportFragmentManager.findFragmentByTag("signedDocumentStatusSheet") != null) {
            return
        }
        SignedDocumentStatusSheet.newInstance(
            transactionStatus,
            descriptionText,
            isToShowAvailableDocuments,
            getDocumentEditorViewModel.isEnterpriseDocumentSendUser,
            getDocumentEditorViewModel.requestId,
            getDocumentEditorViewModel.uploadEnabled,
            getDocumentEditorViewModel.hasDocumentDetailsJoinToken(),
            getDocumentEditorViewModel.isDocumentDownloadComplete
        ).show(supportFragmentManager, "signedDocumentStatusSheet")
    }

    private fun dismissEditorPopupMenu() {
        // Dismiss the popup menu if currently showing
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            }
        }
    }

    private fun observeNetworkState() {
        observeNetworkState2()
    }

    private fun showFieldPopupMenu(currentDraggedView: View, fieldType: String) {
        if (getDocumentEditorViewModel.isFieldEditingLocked()) {
            return
        }

        // Inflate popup menu layout with binding
        val popupMenuBinding = EditorPopupMenuBinding.inflate(
            layoutInflater,
            LinearLayout(this),
            false
        )
        popupMenuBinding.setListener(this)

        val popupMenuView = popupMenuBinding.root
        val viewModel = getDocumentEditorViewModel

        // Hide duplicate and delete options for certain field types
        if (viewModel.isSigningMode()) {
            // These comparisons are case-sensitive, unlike the ignoreCase checks in
            // populateFieldView.
            if (fieldType == "Signature" || fieldType == "Initial" ||
                fieldType == "Stamp" || fieldType == "Checkbox") {
                popupMenuBinding.editorPopupDuplicate.visibility = View.GONE
                popupMenuBinding.editorPopupDelete.visibility = View.GONE
            }
        }

        if (fieldType == "Attachment") {
            popupMenuBinding.editorPopupDuplicate.visibility = View.GONE
            popupMenuBinding.editorPopupDelete.visibility = View.GONE
        }

        // Calculate positioning
        val zoomView = currentPageView!!.findViewById<SignSDKZoomView>(SdkIdRes.signSdkEditorZoomView)
        val zoomLevel = zoomView.zoom

        val horizontalDrag = viewModel.zoomViewWidth
        val verticalDrag = viewModel.zoomViewHeight
        // Treating zoomX as the viewport centre, subtracting half the visible width in page units
        // gives the left edge; e.g. width 1000 at zoom 2 puts the edge 250 units left of zoomX.
        val xRelativeToPage = zoomView.zoomX - (horizontalDrag / (2 * zoomLevel))
        val yRelativeToPage = zoomView.zoomY - (verticalDrag / (2 * zoomLevel))

        // The header offset is added only outside signing mode.
        val actionBarOffset = if (!viewModel.isSigningMode()) viewModel.headerOffset else 0

        val fieldX = currentDraggedView.getX().toInt()
        val fieldY = currentDraggedView.getY().toInt()

        // Half the field's on-screen width, e.g. a 100px field at zoom 2 gives 100.
        val widthScaled = currentDraggedView.getMeasuredWidth() * zoomLevel / 2

        // Measuring with unspecified specs gives the popup's natural size before it is shown, so
        // it can be centred.
        popupMenuView.measure(0, 0)
        val popupWidth = popupMenuView.measuredWidth
        val popupHeight = popupMenuView.measuredHeight
        // Shift that centres the popup over the field: 100 - 80 / 2 = 60 for an 80px-wide popup.
        val popupHalfWidth = widthScaled - popupWidth / 2

        val iconSize = currentDraggedView.findViewById<ImageView>(SdkIdRes.signSdkEditorFieldIcon).measuredWidth
        // Field position relative to the visible left edge, scaled to screen pixels, plus half the
        // horizontal padding; e.g. (300 - 250) * 2 + 20 / 2 = 110.
        val leftOffset = ((fieldX - xRelativeToPage) * zoomLevel).toInt() +
                (viewModel.zoomViewHorizontalPadding / 2)

        val topOffset = ((fieldY - yRelativeToPage) * zoomLevel).toInt() +
                (viewModel.zoomViewVerticalPadding / 2)

        // Falls back to 0 when the theme does not resolve actionBarSize.
        val toolbarHeight: Int = run {
            val tv = TypedValue()
            if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            } else 0
        }

        val popupX = (leftOffset + popupHalfWidth - (iconSize * zoomLevel / 2)).toInt()
        // The popup is lifted 16dp above the field's top edge.
        var popupY = (topOffset + toolbarHeight + actionBarOffset - SignSDKUtils.dpToPx(16)).toInt()

        // Display cutouts exist only from API 28; on a cutout device half the visible frame's top
        // inset is added to popupY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val windowInsets = window.decorView.rootWindowInsets
            val displayCutout = windowInsets.displayCutout
            val statusBarHeight = Rect()
            window.decorView.getWindowVisibleDisplayFrame(statusBarHeight)
            val notchHeight = statusBarHeight.top
            if (displayCutout != null) {
                popupY += notchHeight / 2
            }
        }

        // Any popup already showing is dismissed before the reference is replaced, so only one is
        // tracked at a time.
        dismissEditorPopupMenu()
        popupWindow = PopupWindow().apply {
            contentView = popupMenuView
            height = popupHeight
            width = popupWidth
            isTouchable = true
            // Not focusable and outside-touchable, so touches outside the popup dismiss it.
            isFocusable = false
            isOutsideTouchable = true
            showAtLocation(currentDraggedView, Gravity.NO_GRAVITY, popupX, popupY)
            animationStyle = SdkAnimRes.popupWindowAnimation
        }
    }

    private fun loadDocumentByStatus() {
        when (getDocumentEditorViewModel.documentType) {
            DocumentEditorViewModel.DocumentType.SENT -> {
                if (getDocumentEditorViewModel.isDraft()) {
                    sentDocumentEditorViewModel.loadDraftDocument()
                } else {
                    sentDocumentEditorViewModel.loadDocument()
                }
            }
            DocumentEditorViewModel.DocumentType.RECEIVED -> {
                if (getDocumentEditorViewModel.isSignerVerified()) {
                    // After a refresh, a queued pending action is run once.
                    if (getDocumentEditorViewModel.shouldRefreshDocumentDetails()) {
                        refreshDocumentDetails()
                        if (getDocumentEditorViewModel.hasPendingAction()) {
                            getDocumentEditorViewModel.processPendingAction()
                        }
                    } else {
                        receivedDocumentEditorViewModel.loadSignerDocument()
                    }
                } else {
                    receivedDocumentEditorViewModel.loadDocument()
                }
            }
            DocumentEditorViewModel.DocumentType.TEMPLATE -> {
                templateEditorViewModel.loadTemplate()
            }
            else -> {}
        }
    }

    private fun applyBoxSizeToLayout(
        layoutParams: ViewGroup.LayoutParams,
        textViewContainer: View,
        measuredSize: IntArray,
        disableResize: Boolean = false,
        isAscending: Boolean = true,
        onChange: Boolean = true
    ) {
        // 20dp is added to the measured text size in each resized dimension; e.g. at density 2 a
        // 120px-wide text gets a 160px-wide box.
        val paddingValue = 20

        // Update height if the field needs resizing
        if (isAscending) {
            val newHeight = measuredSize[1] + SignSDKUtils.dpToPx(paddingValue).toInt()
            layoutParams.height = newHeight
        }

        // Update width if enabled and the field needs resizing
        if (!disableResize && onChange) {
            val newWidth = measuredSize[0] + SignSDKUtils.dpToPx(paddingValue).toInt()
            layoutParams.width = newWidth
        }

        // Apply updated layout parameters
        textViewContainer.layoutParams = layoutParams
    }

    private fun showUploadSignedDocumentSheet() {
        // The tag check keeps a second upload sheet from stacking on an existing one.
        if (supportFragmentManager.findFragmentByTag("uploadSignedDocumentFragment") == null) {
            UploadSignedDocumentFragment.newInstance(
                getDocumentEditorViewModel.requestId,
                getDocumentEditorViewModel.hasJoinToken,
                getDocumentEditorViewModel.actionId,
                getDocumentEditorViewModel.documentId,
                    true
            ).show(supportFragmentManager, "uploadSignedDocumentFragment")
        }
    }

    private fun observeDocumentDetails() {
        getDocumentEditorViewModel.documentDetails.observe(this) { details ->
            val intent = SignSDKUtils.createRefreshIntent(details.requestId)
            // The refresh broadcast is sent before finishing so listeners get the request id while
            // this result is delivered.
            SignSDKUtils.sendLocalBroadcast(this, intent)
            // 96 is the result code returned to the caller whenever document details arrive.
            setResult(96)
            finish()
        }
    }

    private fun resetLoadingState() {
        // The loading screen and zero progress are restored first, then sharing and download start
        // again from scratch.
        binding.signSdkEditorLoadingLayout.visibility = View.VISIBLE
        binding.signSdkEditorViewPager.visibility = View.GONE
        binding.signSdkEditorProgressBar.progress = 0
        binding.signSdkEditorLoadingText.text = getString(ErrorMessages.downloadingDocumentMessage)

        getDocumentEditorViewModel.setDownloadProgress(0)
        isDocumentLoaded = false

        shareDocument()
        downloadDocument(true)
    }

    private fun setupDocumentView() {

        // Page point sizes come from a file in the request's document folder; a null or empty
        // result leaves the view model's sizes as they were.
        val documentPagePointSize = SignSDKUtils.parsePagePointSizes(getDataManager().readFile("documentPagePointSize.txt", SignSDKUtils.getDocumentFolderPath(this, getDocumentEditorViewModel.requestId)))
        if (!documentPagePointSize.isNullOrEmpty()) {
            getDocumentEditorViewModel.setPagePointSizes(documentPagePointSize)
        }

        // When sending is restricted, only admin users see the send button.
        if(getDocumentEditorViewModel.isSendButtonRestricted()) {
            val isAdminUser: Boolean = getUserInfo().isAdmin
            binding.signSdkEditorSendBtn.visibility = if (isAdminUser) View.VISIBLE else View.GONE
        }


        getDocumentEditorViewModel.preparePages()
        binding.setIsEditMode(getDocumentEditorViewModel.isEditMode())

        initFieldManager()

        // The first page comes from pagePositions when available, else from documentPages; one of
        // them must be non-empty.
        loadPage(
            if (getDocumentEditorViewModel.pagePositions.isNotEmpty()) {
                getDocumentEditorViewModel.pagePositions[0].documentId
            } else {
                getDocumentEditorViewModel.documentPages[0].documentId
            },
            0
        )

        updateActionVisibility()
        setupImagePager()
        updateSignButtonText()
        updateSignButtonVisibility()
        checkPendingRequest()
        // The approval-waiting check ignores case.
        if (getDocumentEditorViewModel.actionStatus.equals(ActionStatus.MANUAL_SIGNING_WAITING_FOR_APPROVAL.action, true)) {
            showSnackbar(getString(ErrorMessages.waitingForApprovalMessage))
        }
    }

    private fun showImageLoadingSnackbar(fieldName: String) {
        snackbar = Snackbar.make(
            binding.signSdkEditorRootLayout,
            String.format(getString(ErrorMessages.imageLoadingSnackbarMessage), fieldName),
            Snackbar.LENGTH_INDEFINITE
        ).also { it.show() }
    }
}
