package com.zoho.sign.sdk.editor.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.m0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.zoho.sign.sdk.downloadworker.SignSDKDownloadWorker
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.preferences.SignSDKPreference
import com.zoho.sign.sdk.profile.activities.SignSDKSelectTextImageActivity
import cb.ErrorMessages
import cb.SdkIconRes
import cb.SdkIdRes
import db.BaseSignActivity
import dc.CustomDateListener
import dc.DraftActionListener
import dc.FieldOptionsListener
import dc.FieldPropertyListener
import dc.NullTextListener
import dc.RecipientSelectionListener
import ec.EditorField
import fc.DocumentEditorViewModel2
import fc.DocumentSigningViewModel
import gc.SignSDKUtils
import hc.InPersonCallback
import hc.InPersonSignerListener
import hc.SignerListListener
import hd.ContextHolder
import jc.DocScanResultListener
import wb.ActivityDocumentEditorBinding
import xb.DocumentEventListener
import xc.ProfileSignItemListener
import yb.FieldClickListener
import yb.FieldDragListener
import yb.PageChangeListener

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import k1.d_2
import k1.u_2
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SignSDKDocumentEditorActivity : BaseSignActivity(), FieldDragListener, FieldClickListener,
    RecipientSelectionListener, DocScanResultListener, ProfileSignItemListener,
    CustomDateListener, InPersonCallback, m0_2.d_2, InPersonSignerListener, SignerListListener, FieldPropertyListener,
    FieldOptionsListener, PageChangeListener, NullTextListener, DraftActionListener, DocumentEventListener {

    private lateinit var binding: ActivityDocumentEditorBinding
    private var receivedDocumentEditorViewModel: DocumentEditorViewModel2? = null
    private var documentSigningViewModel: DocumentSigningViewModel? = null
    private var currentPageView: View? = null
    private var currentDraggedView: View? = null
    private var deleteMenuItem: MenuItem? = null
    private var popupMenu: m0_2? = null
    private var helpMenuItem: MenuItem? = null
    private var settingsMenuItem: MenuItem? = null
    private var handler: Handler? = null
    private var snackbar: Snackbar? = null

    private val dialogClickListener: DialogInterface.OnClickListener

    private val permissionLauncher: ActivityResultLauncher<String>

    private val imageLauncher: ActivityResultLauncher<Intent>

    private val attachmentLauncher: ActivityResultLauncher<Intent>

    private val activityResultLauncher: ActivityResultLauncher<Intent>

    private val cloudSettingsLauncher: ActivityResultLauncher<Intent>

    companion object

    /**
     * The page is looked up by the pager's current item, not by position. Position is only passed
     * on to updatePageWidgets.
     */
    private fun setCurrentPage(position: Int) {
        currentPageView = binding.documentViewPager.findViewWithTag<View>(
            documentEditorViewModel.getPageTagPrefix() + binding.documentViewPager.currentItem
        )
        // If the page view is not attached yet, the widgets are left as they are.
        if (currentPageView == null) {
            return
        }
        updatePageWidgets(position, true)
    }

    private fun applyBitmapToField(
        currentDraggedView: View,
        textViewContainer: View,
        recipientField: EditorField,
        imageBitmap: Bitmap
    ) {
        val textView = textViewContainer.findViewById<TextView>(SdkIdRes.signSdkFieldTextView)
        val height = imageBitmap.height
        val width = imageBitmap.width
        val left = textViewContainer.left
        val fieldHeight = documentEditorViewModel.toViewHeight(recipientField.getHeight())
        // Width keeps the bitmap's aspect ratio at the field's view height, e.g. a 400x100 bitmap
        // in a 30-pixel-high field gives 400 / 100 * 30 = 120.
        val fieldWidth = width.toFloat() / height * fieldHeight
        textViewContainer.background = ResourcesCompat.getDrawable(resources, SdkIconRes.fieldBackground, null)
        textView.text = ""
        textView.hint = ""
        textView.background = BitmapDrawable(resources, imageBitmap)
        val params: ViewGroup.MarginLayoutParams =
            ConstraintLayout.LayoutParams(fieldWidth.roundToInt(), fieldHeight.roundToInt())
        // Adjust the right margin when the field is wider than the space left on the page
        if (fieldWidth > documentEditorViewModel.getPageWidth() - left) {
            params.setMargins(0, 0, (fieldWidth - documentEditorViewModel.getPageWidth() - left).toInt() * -1, 0)
        }
        textViewContainer.layoutParams = params
        textViewContainer.invalidate()
        documentEditorViewModel.updateFieldView(
            recipientField,
            currentDraggedView,
            textViewContainer,
            currentDraggedView.id
        )
    }

    private fun downloadDocument(isGuestDownload: Boolean = false, isHostDownload: Boolean = false) {
        if (SignSDKUtils.isNetworkAvailable()) {
            val string = getString(ErrorMessages.downloadDocumentInfoMessage)
            SignSDKUtils.showToast(this, string)
            val workManager = u_2.e(this)
            // The document count is passed here. The shared-document variant sends a share id
            // instead.
            val request = SignSDKDownloadWorker.createWorkRequest(
                documentEditorViewModel.getRequestId(),
                documentEditorViewModel.getActionId(),
                documentEditorViewModel.getDocumentId(),
                documentEditorViewModel.getDocuments().size,
                isGuestDownload = isGuestDownload,
                isHostDownload = isHostDownload
            )
            // Both download paths enqueue under this same unique name, so a document download and
            // a shared download share one work slot.
            workManager.d("sign_sdk_download_worker", d_2.KEEP, request)
        } else {
            SignSDKUtils.showNoNetworkToast(this)
        }
    }

    private fun updateDraggedField(actionDragId: Int) {
        val id = currentDraggedView!!.id
        val fieldIndex = currentDraggedView!!.getTag(SdkIdRes.fieldIndexTag) as Int
        // A field index tag of -1 means the field is keyed by the view id in the field map
        // instead. The tag must hold an Int, or the cast throws.
        val field = documentEditorViewModel.getFieldMap()[if (fieldIndex != -1) fieldIndex else id]
        if (field != null) {
            documentEditorViewModel.updateFieldView(
                field,
                currentDraggedView!!,
                currentDraggedView!!.findViewById(SdkIdRes.signSdkFieldContainer),
                currentDraggedView!!.id
            )
        }
        if (field != null) {
            documentEditorViewModel.getEditorDocument().setField(field.getIndex(), field)
        }
        // Only drag action 1 opens the field popup menu, and the field type may be null if no
        // field matched.
        if (actionDragId == 1) {
            showFieldPopupMenu(currentDraggedView!!, field?.getFieldType())
        }
    }

    private fun onRequestSuccess(responseMessage: String) {
        getLoadingDialog().dismissDialog()
        SignSDKUtils.showToast(this, responseMessage)
        // For this one scope name the activity ends with result code 96 and no data. Every other
        // scope gets the response message through setResultAndFinish.
        if (SignSDKPreference.getInstance().scopeName == "SignSDK.ZohoSign") {
            setResult(96)
            finish()
        } else {
            setResultAndFinish(responseMessage)
        }
    }

    private fun showAllFields() {
        showFieldListBottomSheet(documentEditorViewModel.getFields(), isFromMenu = true)
    }

    private fun bindFieldValue(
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
                textView.hint = ""
                textView.text = ""
                textView.background = BitmapDrawable(resources, viewModel.getSignatureBitmap())
                val resizeView = currentView.findViewById<View>(SdkIdRes.signSdkFieldResizeView)
                // The resize handle is shown only for resizable fields while resizing is enabled
                resizeView.visibility =
                    if (recipientField.isResizable() && viewModel.isResizeEnabled()) View.VISIBLE else View.GONE
                // The bitmap sizes the field only when it exists. Otherwise the field keeps its
                // current layout with an empty drawable background.
                viewModel.getSignatureBitmap()?.let {
                    applyBitmapToField(currentView, textViewContainer, recipientField, it)
                }
                // Draggable or resizable fields stop taking clicks on the container, and touches
                // go to the drag listener on the outer view.
                if (recipientField.isDraggable() || recipientField.isResizable()) {
                    textViewContainer.isClickable = false
                    setDragTouchListener(currentView)
                }
            }

            "Initial" -> {
                textView.hint = ""
                textView.text = ""
                textView.background = BitmapDrawable(resources, viewModel.getInitialBitmap())
                val resizeView = currentView.findViewById<View>(SdkIdRes.signSdkFieldResizeView)
                resizeView.visibility =
                    if (recipientField.isResizable() && viewModel.isResizeEnabled()) View.VISIBLE else View.GONE
                viewModel.getInitialBitmap()?.let {
                    applyBitmapToField(currentView, textViewContainer, recipientField, it)
                }
                if (recipientField.isDraggable() || recipientField.isResizable()) {
                    textViewContainer.isClickable = false
                    setDragTouchListener(currentView)
                }
            }

            "Date" -> {
                if (dateFormat != null) {
                    // Date fields always show today's date in the device locale. A null format
                    // leaves the field untouched.
                    val date = SimpleDateFormat(dateFormat, Locale.getDefault()).format(Date())
                    textView.text = date
                    textView.background = ResourcesCompat.getDrawable(resources, SdkIconRes.fieldBackground, theme)
                    // Date and custom date values are applied with index -1, while plain text
                    // fields pass the field's own index.
                    applyFieldValue(textViewContainer, -1, date, recipientField.getTextProperty())
                }
            }

            "Image" -> {
                textView.hint = ""
                textView.text = ""
                textViewContainer.background =
                    ResourcesCompat.getDrawable(resources, SdkIconRes.fieldBackground, theme)
                val resizeView = currentView.findViewById<View>(SdkIdRes.signSdkFieldResizeView)
                resizeView.visibility =
                    if (recipientField.isResizable() && viewModel.isResizeEnabled()) View.VISIBLE else View.GONE
                // Image fields size themselves in loadImageField rather than through
                // applyBitmapToField.
                loadImageField(recipientField, currentView)
            }

            "Stamp" -> {
                textView.hint = ""
                textView.text = ""
                textView.background = BitmapDrawable(resources, viewModel.getStampBitmap())
                val resizeView = currentView.findViewById<View>(SdkIdRes.signSdkFieldResizeView)
                resizeView.visibility =
                    if (recipientField.isResizable() && viewModel.isResizeEnabled()) View.VISIBLE else View.GONE
                viewModel.getStampBitmap()?.let {
                    applyBitmapToField(currentView, textViewContainer, recipientField, it)
                }
                if (recipientField.isDraggable() || recipientField.isResizable()) {
                    textViewContainer.isClickable = false
                    setDragTouchListener(currentView)
                }
            }

            "CustomDate" -> {
                textView.text = fieldValue
                textView.background = ResourcesCompat.getDrawable(resources, SdkIconRes.fieldBackground, theme)
                if (fieldValue != null) {
                    applyFieldValue(textViewContainer, -1, fieldValue, recipientField.getTextProperty())
                }
            }

            "Checkbox" -> {
                val isReadOnly = recipientField.isReadOnly()
                val isMandatory = recipientField.isMandatory()
                textViewContainer.isEnabled = !isReadOnly
                // The box shows as checked only when the value equals the view model's checked
                // value exactly.
                textView.setBackgroundResource(
                    if (fieldValue == viewModel.getCheckedValue()) SdkIconRes.checkboxChecked else SdkIconRes.checkboxUnchecked
                )
                textViewContainer.background = ResourcesCompat.getDrawable(
                    resources,
                    if (isMandatory) SdkIconRes.mandatoryFieldBackground else SdkIconRes.fieldBackground,
                    theme
                )
                // Marks the view so later code can tell this checkbox was already bound.
                currentView.setTag(SdkIdRes.checkboxUpdatedTag, true)
            }

            else -> {
                if (fieldType == "Company" || fieldType == "Jobtitle" || fieldType == "Email" || fieldType == "Name"
                    || fieldValue == null
                ) {
                    viewModel.isHost()
                }
                textViewContainer.background =
                    ResourcesCompat.getDrawable(resources, SdkIconRes.fieldBackground, theme)
                textView.text = fieldValue
                // A null value clears the text but skips applyFieldValue.
                if (fieldValue == null) {
                    return
                }
                applyFieldValue(
                    textViewContainer,
                    recipientField.getIndex(),
                    fieldValue,
                    recipientField.getTextProperty(),
                    fieldType = fieldType
                )
            }
        }
    }

    private fun onDownloadClicked() {
        // Returns before tracking, so a denied permission records no download event.
        if (!checkStoragePermission(permissionLauncher)) {
            return
        }
        trackEvent(EventsName.DOWNLOAD.eventName)
        // Branch order matters: self-sign wins over host, and host wins over shared. Anything else
        // is downloaded as a guest, since the first positional argument is isGuestDownload.
        if (documentEditorViewModel.isSelfSign()) {
            downloadDocument()
        } else if (documentEditorViewModel.isHost()) {
            downloadDocument(isHostDownload = true)
        } else if (documentEditorViewModel.isSharedDocument()) {
            downloadSharedDocument()
        } else {
            downloadDocument(true)
        }
    }

    private fun downloadSharedDocument() {
        if (SignSDKUtils.isNetworkAvailable()) {
            val string = getString(ErrorMessages.downloadDocumentInfoMessage)
            SignSDKUtils.showToast(this, string)
            val workManager = u_2.e(this)
            val request = SignSDKDownloadWorker.createWorkRequest(
                documentEditorViewModel.getRequestId(),
                documentEditorViewModel.getActionId(),
                documentEditorViewModel.getDocumentId(),
                shareId = documentEditorViewModel.getShareId()
            )
            workManager.d("sign_sdk_download_worker", d_2.KEEP, request)
        } else {
            SignSDKUtils.showNoNetworkToast(this)
        }
    }

    private fun handleStampResult(data: Intent?, resultCode: Int) {
        if (resultCode != RESULT_OK) {
            if (resultCode == RESULT_CANCELED) {
                // A cancel only reopens the image picker when the stamp screen set the reopen
                // flag.
                if (SignSDKUtils.orFalse(data?.extras?.getBoolean("stampErrorOpenAgain"))) {
                    launchImagePicker(imageLauncher, true)
                }
            }
        } else {
            // A missing path becomes the default string, and a missing shape flag reads as false,
            // so the second argument is then true.
            uploadStampImage(
                File(SignSDKUtils.orDefault(data?.getStringExtra("stampPath"))),
                !SignSDKUtils.orFalse(data?.getBooleanExtra("isStampShapeSquare", false))
            )
        }
    }

    private fun loadImageFieldBitmap(onComplete: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Decoding and rotation run on the IO dispatcher. Rotation is keyed on the file path,
            // and a null result falls back to the unrotated decode.
            var bitmap: Bitmap? = documentEditorViewModel.getFile()?.absolutePath?.let {
                SignSDKUtils.rotateBitmapIfRequired(
                    BitmapFactory.decodeFile(documentEditorViewModel.getFile()?.absolutePath),
                    it
                )
            }
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeFile(documentEditorViewModel.getFile()?.absolutePath)
            }
            // The bitmap, possibly still null if the file cannot be decoded, is handed over on the
            // main thread before onComplete runs.
            withContext(Dispatchers.Main) {
                documentEditorViewModel.setImageFieldBitmap(bitmap)
                onComplete()
            }
        }
    }

    private fun onMailClicked() {
        // Tracked before the network check, so offline taps are still counted.
        trackEvent(EventsName.MAIL.eventName)
        if (SignSDKUtils.isNetworkAvailable()) {
            if (documentEditorViewModel.isSelfSign()) {
                sendSelfSignMail()
            } else if (documentEditorViewModel.isHost()) {
                val viewModel = documentEditorViewModel
                val string = getString(ErrorMessages.mailProgressMessage)
                viewModel.sendHostMail(string)
            } else {
                val viewModel = documentEditorViewModel
                val string = getString(ErrorMessages.mailProgressMessage)
                viewModel.sendMail(string)
            }
        } else {
            SignSDKUtils.showNoNetworkToast(this)
        }
    }

    /**
     * Each call installs a new touch listener, replacing any earlier one on the view.
     */
    private fun setDragTouchListener(widget: View) {
        widget.setOnTouchListener(createFieldTouchListener())
    }

    private fun openSignatureSelection() {
        val intent = Intent(this, SignSDKSelectTextImageActivity::class.java)
        intent.putExtra("id", documentEditorViewModel.getSignerId())
        intent.putExtra("type", "Sign")
        intent.putExtra("category", documentEditorViewModel.getCategory())
        intent.putExtra("is_host", documentEditorViewModel.isHost())
        intent.putExtra("Guest", documentEditorViewModel.isGuest())
        // The chosen signature comes back through attachmentLauncher.
        attachmentLauncher.launch(intent)
    }

    private fun resizeFieldToBitmap(textViewContainer: View?, bitmap: Bitmap?, height: Float) {
        // Does nothing when either the bitmap or the container is null.
        if (bitmap != null && textViewContainer != null) {
            val bitmapHeight = bitmap.height
            val width = bitmap.width
            val left = textViewContainer.left
            // Same aspect-ratio rule as applyBitmapToField, but the height is passed in rather
            // than derived from the field. A 300x150 bitmap at height 40 gives 80.
            val fieldWidth = width.toFloat() / bitmapHeight * height
            val params: ViewGroup.MarginLayoutParams =
                ConstraintLayout.LayoutParams(fieldWidth.roundToInt(), height.roundToInt())
            if (fieldWidth > documentEditorViewModel.getPageWidth() - left) {
                params.setMargins(0, 0, (fieldWidth - documentEditorViewModel.getPageWidth() - left).toInt() * -1, 0)
            }
            textViewContainer.layoutParams = params
        }
    }

    private fun getNightMode(): Int {
        val themeMode = ContextHolder.getInstance().getThemeMode()
        // Maps the stored theme mode 0 to 1 and 1 to 2. Any other value maps to 0.
        return when (themeMode) {
            0 -> 1
            1 -> 2
            else -> 0
        }
    }

    private fun initViewModels(savedInstanceState: Bundle?) {
        // The signing view model's factory takes the editor view model, so the editor one must be
        // available first.
        val factory = DocumentSigningViewModel.Factory(documentEditorViewModel)
        documentSigningViewModel = ViewModelProvider(this, factory)[DocumentSigningViewModel::class.java]
        // Editor state is initialised or restored before the toolbar, pager, observers and
        // listeners are set up, so they start from the correct state.
        if (savedInstanceState == null) {
            initEditorState()
        } else {
            restoreEditorState(savedInstanceState)
        }
        setupToolbar()
        setupViewPager()
        setupObservers()
        setupClickListeners()
        setupBottomActions()
    }

    private fun openSigningActivity(signId: String, isHost: Boolean) {
        val intent = Intent(this, SignSDKSigningActivity::class.java)
        intent.putExtra("sign_id", signId)
        intent.putExtra("zuid", SignSDKPreference.getInstance().getZUID())
        intent.putExtra("is_host", isHost)
        // Started without a result launcher, so this activity gets nothing back from signing.
        startActivity(intent)
    }
}
