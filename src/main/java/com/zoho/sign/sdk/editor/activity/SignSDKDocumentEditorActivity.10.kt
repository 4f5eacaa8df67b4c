package com.zoho.sign.sdk.editor.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.m0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.zoho.sign.sdk.profile.activities.SignSDKStampActivity
import com.zoho.sign.sdk.views.SignSDKZoomView
import cb.SdkIconRes
import cb.SdkIdRes
import dc.ConfirmFragment
import dc.DeleteListener
import dc.DisplayFragment
import dc.DocumentActionListener
import dc.DocumentListFragment
import dc.DropDownSheetFragment
import dc.EditorFieldsBottomSheet
import dc.ESignWebViewFragment
import dc.FieldActionListener
import dc.FieldUpdateListener
import dc.FieldsCountBottomSheet
import dc.OtpReaderFragment
import dc.RecipientBottomSheet
import dc.RecipientListener
import dc.SigningListener
import dc.WebViewFragment
import ec.EditorField
import fc.DocumentEditorViewModel
import fc.DocumentEditorViewModel.ViewType
import fc.DocumentEditorViewModel2
import fc.DocumentSigningViewModel
import fc.SentDocumentEditorViewModel
import fc.SharedDocumentViewModel
import fc.TemplateEditorViewModel
import gc.SignSDKUtils
import hc.ContactsFragment
import hc.DocScanResultFragment
import hc.DocumentPickerFragment
import hc.DocumentSaveListener
import hc.InPersonCallback
import hc.InPersonSignListener
import hc.ReviewFragment
import hc.SignatureFragment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jc.DocScanResultListener
import kotlin.math.roundToInt
import wb.ActivityDocumentEditorBinding
import xb.SignSDKEventListener
import xc.ProfileSignItemListener
import xc.SignSheetFragment
import yb.FieldSelectListener
import yb.FieldValueListener
import yb.PageChangeListener
import db.BaseSignActivity

class SignSDKDocumentEditorActivity : BaseSignActivity(), FieldValueListener, PageChangeListener,
        FieldActionListener,
        DocScanResultListener, ProfileSignItemListener, RecipientListener, InPersonCallback,
        m0_2.d_2, InPersonSignListener, DocumentSaveListener, DeleteListener, FieldUpdateListener, FieldSelectListener,
        SigningListener, DocumentActionListener, SignSDKEventListener {

    private lateinit var binding: ActivityDocumentEditorBinding
    private lateinit var sentDocumentEditorViewModel: SentDocumentEditorViewModel
    private lateinit var receivedDocumentEditorViewModel: DocumentEditorViewModel2
    private lateinit var templateEditorViewModel: TemplateEditorViewModel
    private lateinit var documentSigningViewModel: DocumentSigningViewModel
    private var currentPageView: View? = null
    private var currentDraggedView: View? = null
    private var dragOffsetX: Float = 0f
    private var dragOffsetY: Float = 0f

    private val documentEditorViewModel: DocumentEditorViewModel by lazy {
        ViewModelProvider(this).get(DocumentEditorViewModel::class.java)
    }

    private val sharedDocumentViewModel: SharedDocumentViewModel by lazy {
        ViewModelProvider(this).get(SharedDocumentViewModel::class.java)
    }

    private lateinit var dialogClickListener: DialogInterface.OnClickListener
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    private lateinit var documentLauncher: ActivityResultLauncher<Intent>
    private lateinit var stampLauncher: ActivityResultLauncher<Intent>
    private lateinit var imageLauncher: ActivityResultLauncher<Intent>
    private lateinit var attachmentLauncher: ActivityResultLauncher<Intent>

    private fun loadPage(documentId: String?, pageNumber: Int) {
        if (documentId == null) return
        val path = SignSDKUtils.getDocumentDirectoryPath(this, documentEditorViewModel.getDocumentFolderName()) + File.separator
        val name = documentEditorViewModel.getPageImagePath(path, documentId, pageNumber)
        if (name == "") {
            showEmptyState()
        } else {
            documentEditorViewModel.setTopBarHeight(binding.toolbarContainer.layoutParams.height)
            documentEditorViewModel.setBottomBarHeight(binding.bottomActionBar.actionBarLayout.layoutParams.height)
            if (documentEditorViewModel.getPageContainerWidth() == 0 || documentEditorViewModel.getPageContainerHeight() == 0) {
                documentEditorViewModel.setPageContainerWidth(binding.documentPagesView.width)
                documentEditorViewModel.setPageContainerHeight(binding.documentPagesView.height)
            }
            fitImageToPage(name, false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createFieldTouchListener(): View.OnTouchListener = View.OnTouchListener { view, event ->
        documentEditorViewModel.setSelectedFieldId(view.id)
        if (!documentEditorViewModel.isRestrictedEditor()) {
            updateFieldById(documentEditorViewModel.getSelectedFieldId())
        }
        currentDraggedView = view
        dismissEditorPopupMenu()

        val resizeView = currentDraggedView!!.findViewById<AppCompatImageView>(SdkIdRes.signSdkFieldResizeView)
        // The FIELDYPOSITION tag must hold an Int or this cast throws. A value of -1 means the
        // field info is keyed by the view's own id instead.
        val recipientId = currentDraggedView!!.getTag(SdkIdRes.FIELDYPOSITION) as Int
        var recipientId1 = recipientId
        val fieldInfoMap = documentEditorViewModel.getFieldInfoMap()
        if (recipientId1 == -1) {
            recipientId1 = currentDraggedView!!.id
        }
        val recipientFieldInfo = fieldInfoMap[recipientId1]
        var currentFieldType = ""
        if (recipientFieldInfo != null) {
            currentFieldType = SignSDKUtils.toNonNullString(recipientFieldInfo.getFieldType())
        }
        // Attachment fields never show the resize handle, and neither does any field in the
        // restricted editor.
        if (currentFieldType != "Attachment" && !documentEditorViewModel.isRestrictedEditor()) {
            animateResizeView(resizeView)
        }

        val rawX = event.rawX
        val rawY = event.rawY
        val templateViewMain = currentPageView!!.findViewById<SignSDKZoomView>(SdkIdRes.pdfImageViewMain)
        val zoom = templateViewMain.zoom
        val templateImageWidth = documentEditorViewModel.getTemplateImageWidth()
        val templateImageHeight = documentEditorViewModel.getTemplateImageHeight()

        // In the restricted editor only fields whose info says movable can be dragged. Missing
        // field info falls back to the toBooleanOrDefault default.
        val canProceedInRestrictedEditor = when {
            !documentEditorViewModel.isRestrictedEditor() -> true
            else -> SignSDKUtils.toBooleanOrDefault(recipientFieldInfo?.isMovable())
        }
        // Returning false leaves the gesture unconsumed, so later events of this gesture do not
        // reach this listener.
        if (!canProceedInRestrictedEditor) return@OnTouchListener false

        // Only the masked action is compared, so pointer-index bits in the event never hide a
        // DOWN, MOVE or UP.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                templateViewMain.setDragEnabled(true)
                documentEditorViewModel.setFieldDragging(true)
                val lParams = view.layoutParams
                val layoutParams = lParams as ConstraintLayout.LayoutParams
                // Pins the view by left/top margins with zero right/bottom, so MOVE can place it
                // purely from its left/top corner.
                layoutParams.leftMargin = currentDraggedView!!.x.roundToInt()
                layoutParams.topMargin = currentDraggedView!!.y.roundToInt()
                layoutParams.rightMargin = 0
                layoutParams.bottomMargin = 0
                view.layoutParams = layoutParams
                val layoutParams1 = view.layoutParams as ConstraintLayout.LayoutParams
                // Distance from the finger to the view's left/top edge, kept so the view does not
                // jump under the finger while dragging.
                dragOffsetX = rawX - layoutParams1.leftMargin
                dragOffsetY = rawY - layoutParams1.topMargin
            }

            MotionEvent.ACTION_MOVE -> {
                // Stops the page container from taking over the gesture as a scroll while a field
                // is dragged.
                binding.documentPagesView.requestDisallowInterceptTouchEvent(true)
                val targetWidth = (currentDraggedView!!.width * zoom).toInt()
                val targetHeight = (currentDraggedView!!.height * zoom).toInt()
                val x = floatArrayOf(0f, 0f, 0f, 0f)
                x[0] = rawX - dragOffsetX
                if (x[0] < 0) x[0] =
                    0f // We don't want to allow the draggable to go beyond the left boundary
                // targetWidth / zoom is roughly the unzoomed view width, less int truncation. The
                // right edge leaves out the resize handle's width.
                x[2] = x[0] + targetWidth / zoom - resizeView.width
                // Example: image width 800, view width 120, handle 20, left 750 gives right 850.
                // That is clamped to 800 and left becomes 800 - 120 + 20 = 700.
                if (x[2] > templateImageWidth) {
                    x[2] = templateImageWidth
                    x[0] =
                        x[2] - (targetWidth / zoom) + resizeView.width // Move the view such that its right edge matches the right boundary
                }

                x[1] = rawY - dragOffsetY
                if (x[1] < 0) x[1] =
                    0f // We don't want to allow the draggable to go beyond the upper boundary
                x[3] = x[1] + targetHeight / zoom
                // The bottom may overshoot the image height by the handle's height before
                // clamping. Example: height 1000, view 60, handle 20, top 980 gives bottom 1040 >
                // 1020, so top becomes 1000 - 60 + 20 = 960.
                if (x[3] > (templateImageHeight + resizeView.height)) {
                    x[3] = templateImageHeight
                    x[1] = x[3] - (targetHeight / zoom) + resizeView.height
                }
                // Both the margins and x/y are written, so the view stays in place now and after
                // the next layout pass.
                val layoutParams = currentDraggedView!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.leftMargin = x[0].roundToInt()
                layoutParams.topMargin = x[1].roundToInt()
                layoutParams.rightMargin = 0
                layoutParams.bottomMargin = 0
                currentDraggedView!!.x = x[0]
                currentDraggedView!!.y = x[1]
                currentDraggedView!!.layoutParams = layoutParams
            }

            MotionEvent.ACTION_UP -> {
                // Dragging is turned off before handleDragAction runs, and the parent may
                // intercept touches again afterwards.
                templateViewMain.setDragEnabled(false)
                handleDragAction(event.action)
                binding.documentPagesView.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Every event of a drag the listener accepted is consumed, including ones it does not
        // handle.
        return@OnTouchListener true
    }

    private fun setupViewModel() {

        //viewType specific viewModel
        when (documentEditorViewModel.getViewType()) {
            ViewType.SENT -> {
                sentDocumentEditorViewModel = ViewModelProvider(
                    this,
                    SentDocumentEditorViewModel.Factory(documentEditorViewModel)
                ).get(SentDocumentEditorViewModel::class.java)
                // Sent documents get the editor action icon only in edit mode.
                if (documentEditorViewModel.isEditMode()) {
                    binding.actionButtonIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            SdkIconRes.signSdkEditorActionIcon,
                            null
                        )
                    )
                } else return
            }

            ViewType.RECEIVED -> {
                receivedDocumentEditorViewModel = ViewModelProvider(
                    this,
                    DocumentEditorViewModel2.Factory(documentEditorViewModel)
                ).get(DocumentEditorViewModel2::class.java)
                return
            }

            ViewType.TEMPLATE -> {
                templateEditorViewModel = ViewModelProvider(
                    this,
                    TemplateEditorViewModel.Factory(documentEditorViewModel)
                ).get(TemplateEditorViewModel::class.java)
                binding.actionButtonIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        SdkIconRes.signSdkEditorActionIcon,
                        null
                    )
                )
            }

            else -> return
        }

    }

    private fun launchStampActivity(launcher: ActivityResultLauncher<Intent>, isImageUpload: Boolean = false) {
        val intent = Intent(this, SignSDKStampActivity::class.java)
        intent.putExtra("is_image_upload_extra", isImageUpload)
        if (isImageUpload) {
            // Image upload needs receivedDocumentEditorViewModel, so it only works when the view
            // type is RECEIVED. Absent modes fall back to the toBooleanOrDefault default.
            val modes = receivedDocumentEditorViewModel.getAllowedImageFieldModes()
            intent.putExtra("is_capture_mode_enabled", SignSDKUtils.toBooleanOrDefault(modes?.capture))
            val modes1 = receivedDocumentEditorViewModel.getAllowedImageFieldModes()
            intent.putExtra("is_upload_mode_enabled", SignSDKUtils.toBooleanOrDefault(modes1?.upload))
        }
        launcher.launch(intent)
    }

    private fun applyFieldValue(inputValue: String, fieldType: String) {
        val viewModel = documentEditorViewModel
        when (fieldType) {
            "Email" -> viewModel.setEmailValue(inputValue)
            "Date" -> viewModel.setDateValue(SignSDKUtils.toNonNullString(inputValue))
            "Name" -> viewModel.setNameValue(null, inputValue)
            "Company" -> documentSigningViewModel.setCompanyValue(inputValue)
            "Jobtitle" -> documentSigningViewModel.setJobTitleValue(inputValue)
        }

        // Outside edit mode the field view itself is updated, which needs a non-null
        // currentDraggedView.
        if (!viewModel.isEditMode()) {
            val parentView = currentDraggedView!!.findViewById<ConstraintLayout>(SdkIdRes.transparentTextViewContainer)
            parentView.clearAnimation()

            updateFieldView(parentView, viewModel.getCurrentFieldId(), inputValue)

            // The background is cleared before the filled background is set, so the old drawable
            // is dropped.
            parentView.background = null

            if (viewModel.isLocalEditMode()) {
                if (fieldType == "Textfield") {
                }
            }
            parentView.background = ResourcesCompat.getDrawable(resources, SdkIconRes.signSdkFilledFieldBackground, null)
            // The field is marked filled and the value synced only when not editing locally.
            if (!viewModel.isLocalEditMode()) {
                receivedDocumentEditorViewModel.markFieldFilled(viewModel.getCurrentFieldId())
            }
        }

        refreshFieldValue(viewModel.getCurrentFieldId(), inputValue)
        // The changed flag is reset only after the value has been pushed to the field view.
        documentEditorViewModel.setFieldValueChanged(false)
        if (!documentEditorViewModel.isLocalEditMode()) syncFieldValue(inputValue, fieldType)
    }

    private fun setFieldValueView(
        textViewContainer: View,
        fieldType: String?,
        fieldValue: String?,
        dateFormat: String?,
        recipientField: EditorField,
        currentView: View
    ) {
        val textView = textViewContainer.findViewById<TextView>(SdkIdRes.signSdkFieldTextView)
        val viewModel = documentEditorViewModel
        when (fieldType) {
            "Signature" -> {
                // Bitmap fields clear hint and text so only the image shows. The background is set
                // even when the bitmap is null, but the bitmap is added to the field only when it
                // exists.
                textView.hint = ""
                textView.text = ""
                textView.background = BitmapDrawable(resources, viewModel.getSignatureBitmap())
                val bitmap = viewModel.getSignatureBitmap()
                if (bitmap != null) {
                    addBitmapToField(currentView, textViewContainer, recipientField, bitmap)
                }
                return
            }

            "Initial" -> {
                textView.hint = ""
                textView.text = ""
                textView.background = BitmapDrawable(resources, viewModel.getInitialBitmap())
                val bitmap = viewModel.getInitialBitmap()
                if (bitmap != null) {
                    addBitmapToField(currentView, textViewContainer, recipientField, bitmap)
                }
                return
            }

            "Date" -> {
                // The stored value is epoch milliseconds. A null value shows the current date, and
                // a non-numeric value makes toLong throw. With a null format the text is left
                // untouched.
                if (dateFormat != null) {
                    val dateText = SimpleDateFormat(dateFormat, Locale.getDefault())
                        .format(if (fieldValue != null) Date(fieldValue.toLong()) else Date())
                    textView.text = dateText
                    textView.background = null
                    applyTextFieldProperty(textViewContainer, -1, dateText, recipientField.getTextProperty())
                }
                return
            }

            "Image" -> {
                textView.hint = ""
                textView.text = ""
                loadImageField(recipientField, currentView)
                return
            }

            "Stamp" -> {
                textView.hint = ""
                textView.text = ""
                textView.background = BitmapDrawable(resources, viewModel.getStampBitmap())
                val bitmap = viewModel.getStampBitmap()
                if (bitmap != null) {
                    addBitmapToField(currentView, textViewContainer, recipientField, bitmap)
                }
                return
            }

            "CustomDate" -> {
                // Custom dates are shown exactly as stored, with no parsing.
                textView.text = fieldValue
                textView.background = null
                if (fieldValue != null) {
                    applyTextFieldProperty(textViewContainer, -1, fieldValue, recipientField.getTextProperty())
                }
                return
            }

            "Checkbox" -> {
                // Read-only checkboxes are disabled. The checked image is used only when the value
                // equals the view model's checked value.
                textViewContainer.isEnabled = !recipientField.isReadOnly()
                textView.setBackgroundResource(
                    if (fieldValue == viewModel.getCheckboxCheckedValue()) SdkIconRes.signSdkCheckboxChecked
                    else SdkIconRes.signSdkCheckboxUnchecked
                )
                textViewContainer.background = null
                // Marks the view as holding a checkbox state.
                currentView.setTag(SdkIdRes.fieldCheckedTag, true)
                return
            }
        }
        // Any other type is shown as plain text. Text properties are applied only when the value
        // is non-null.
        textViewContainer.background = null
        textView.text = fieldValue
        if (fieldValue == null) return
        applyTextFieldProperty(textViewContainer, -1, fieldValue, recipientField.getTextProperty())
    }

    private fun onFieldTypeSelected(fieldType: String) {
        // Signature and Initial fall through to the signature sheet. Every other type returns
        // after opening its own picker or dialog.
        when (fieldType) {
            "Signature", "Initial" -> {
            }

            "Image" -> {
                launchStampActivity(imageLauncher, true)
                return
            }

            "Stamp" -> {
                launchStampActivity(stampLauncher)
                return
            }

            else -> {
                showFieldInputDialog(documentEditorViewModel.getFieldTitle(resources), fieldType)
                return
            }
        }
        updateFieldById(0)
        openSignatureSheet(-1, fieldType)
    }

    private fun animateResizeView(resizeView: View) {
        with(documentEditorViewModel) {
            resizeView.animate().translationY(0f).alpha(1f).setListener(ResizeViewAnimatorListener(resizeView))
        }
    }

    companion object {

        /**
         * Static entry points that let callers holding only the activity re-run its observers.
         */
        fun runRefreshTask(activity: SignSDKDocumentEditorActivity) {
            activity.observeReceivedDocumentDetails()
        }

        fun runDeferredRefresh(activity: SignSDKDocumentEditorActivity) {
            activity.observeEditedDetails()
        }

        fun runResetTask(activity: SignSDKDocumentEditorActivity) {
            activity.observeUser()
        }
    }

    /**
     * Each listed fragment gets this activity as its listener when it attaches, including
     * fragments the FragmentManager re-creates. A fragment that attached before this registration
     * gets no listener.
     */
    private fun registerFragmentCallbacks() {
        supportFragmentManager.run {
            addFragmentOnAttachListener { _, fragment ->
                val activity = this@SignSDKDocumentEditorActivity
                when (fragment) {
                    is DropDownSheetFragment -> {
                        fragment.setListener(activity)
                    }

                    is RecipientBottomSheet -> {
                        fragment.setListener(activity)
                    }

                    is EditorFieldsBottomSheet -> {
                        fragment.setListener(activity)
                    }

                    is SignSheetFragment -> {
                        fragment.setListener(activity)
                    }

                    is DocumentPickerFragment -> {
                        fragment.setListener(activity)
                    }

                    is DocScanResultFragment -> {
                        fragment.setListener(activity)
                    }

                    is FieldsCountBottomSheet -> {
                        fragment.setListener(activity)
                    }

                    is ReviewFragment -> {
                        fragment.setListener(activity)
                    }

                    is ContactsFragment -> {
                        fragment.setListener(activity)
                    }

                    is DocumentListFragment -> {
                        fragment.setListener(activity)
                    }

                    is SignatureFragment -> {
                        fragment.setListener(activity)
                    }

                    is DisplayFragment -> {
                        fragment.setListener(activity)
                    }

                    is ConfirmFragment -> {
                        fragment.setListener(activity)
                    }

                    is OtpReaderFragment -> {
                        fragment.setListener(activity)
                    }

                    is ESignWebViewFragment -> {
                        fragment.setListener(activity)
                    }

                    is WebViewFragment -> {
                        fragment.setListener(activity)
                    }
                }
            }
        }
    }

}
