package app.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.callbacks.CallbackListener
import app.credential.SignatureType
import app.document.download.DocumentDownloadViewModel
import app.sign.ui.FieldTypeAdapter
import app.sign.ui.PageAdapter
import app.sign.ui.PageListener
import chooser.ChooseTypeSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.zoho.sign.sdk.attachment.fragment.ZSSDKAttachmentActivity
import com.zoho.sign.sdk.editor.ZSSDKFieldsEditActivity
import com.zoho.sign.sdk.editor.model.DomainFieldModel
import com.zoho.sign.sdk.editor.model.PagePositionModel
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.TextValidationType
import com.zoho.sign.sdk.network.domainmodel.DomainAttachment
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.zohosign.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.WeakHashMap
import kotlin.math.roundToInt
import model.mapping.toDomainField
import model.mapping.toFieldModels
import org.json.JSONObject
import ui.binding.FieldWidgetBinding
import ui.binding.SignerItemBinding
import ui.binding.ZoomImageBinding

/**
 * The editor's page and field layer (the activity's fieldManager): shows the request's downloaded
 * pages in the editor's pager, draws the current recipient's fields on each page at their percent
 * positions and fills them as the signer taps them. EditorPresenter drives it as the editor's
 * [FieldLayoutController]; every value goes to the server through ActionState's save calls.
 */
class FieldWidgetManager(
    private val accessor: EditorHost,
    private val toolbar: ToolbarController,
    private val pageDownloads: DocumentDownloadViewModel
) : FieldLayoutController, PageListener {

    private val binding get() = accessor.binding
    private val state get() = accessor.signerState
    private val pager: ViewPager get() = binding.editorViewPager
    private val pageAdapter = PageAdapter()

    /** Page views whose fields are drawn; a page the pager creates again is drawn again. */
    private val drawnPages: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())

    /** Cleared by finishEditing: the fields stay shown but take no more taps. */
    private var isEditable = true

    init {
        pageAdapter.setListener(this)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = this@FieldWidgetManager.onPageSelected(position)
        })
        // Pages are laid out after the pager creates them; their fields are drawn then.
        pager.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener { drawLoadedPages() })
        state.recipientPositionLiveData.observe(accessor) { position ->
            state.currentRecipientIndex = position
            showRecipientFields()
        }
    }

    /** The signer's document is ready: its pages are downloaded, then shown with the fields. */
    override fun refreshEditor() {
        state.currentRecipientIndex = state.recipients.indexOfFirst { it.actionId == state.actionId }.coerceAtLeast(0)
        downloadPages()
    }

    /** The same for an in-person host, whose menu follows once the pages are shown. */
    override fun refreshEditorView() {
        accessor.activity.invalidateOptionsMenu()
        refreshEditor()
    }

    private fun downloadPages() {
        val requestId = state.requestId.orEmpty()
        val actionId = state.actionId.orEmpty()
        val documents = ArrayList(state.documentPageModelList)
        if (state.isHost) {
            pageDownloads.downloadInPersonDocuments(requestId, actionId, documents)
        } else {
            pageDownloads.downloadGuestDocuments(requestId, actionId, documents)
        }
    }

    /** The page images exist now: the pager shows them, sized to its width, with the fields. */
    override fun onPageDetachRequested() {
        @Suppress("UNCHECKED_CAST")
        (pageDownloads.networkStateLiveData.value?.data as? Map<String, ArrayList<PagePositionModel>>)?.let {
            state.pagePositionMap = HashMap(it)
        }
        state.pagePositionList = ArrayList()
        state.recalculatePageOffsets()
        val width = pager.width.takeIf { it > 0 } ?: pager.resources.displayMetrics.widthPixels
        val firstPage = state.pagePositionList.firstOrNull()?.pageSize
        state.pageWidth = width
        state.pageHeight = if (firstPage != null && firstPage.width > 0) width * firstPage.height / firstPage.width else width * 297 / 210
        showRecipientFields()
        // A template's pages are stored under its template id.
        val folder = if (state.isFromTemplate) state.templateId else state.requestId
        val rootDirectory = accessor.settings.getOrCreateFolder(folder.orEmpty()) + File.separator
        pageAdapter.setPageData(state.totalPageCount, rootDirectory, state.pagePositionList)
        pageAdapter.setImageSize(state.pageWidth, state.pageHeight)
        drawnPages.clear()
        if (pager.adapter == null) pager.adapter = pageAdapter else pageAdapter.notifyDataSetChanged()
        if (state.hasToSign && toolbar.isPendingSignature(state)) {
            binding.primaryButton.visibility = View.VISIBLE
            if (binding.primaryButton.text.isNullOrEmpty()) binding.primaryButton.text = toolbar.actionLabel
        }
        // A host has no terms sheet; the document's menu (the offline item) follows its pages.
        if (state.isHost) toolbar.onDocumentLoaded()
    }

    /** The current recipient's fields become the ones drawn, counted and saved. */
    private fun showRecipientFields() {
        if (state.recipients.isEmpty()) return
        state.documentFieldMap = state.getCurrentRecipient().fields
        drawnPages.clear()
        pages().forEach { (position, page) -> drawPage(position, page) }
        updateFilledState()
    }

    private fun pages(): List<Pair<Int, View>> = (0 until pager.childCount).mapNotNull { index ->
        val page = pager.getChildAt(index)
        val position = (page.tag as? String)?.removePrefix("Page")?.toIntOrNull()
        position?.let { it to page }
    }

    private fun drawLoadedPages() {
        pages().filter { it.second !in drawnPages }.forEach { (position, page) -> drawPage(position, page) }
    }

    /** Places a widget for each field of the page, replacing the widgets drawn before. */
    private fun drawPage(position: Int, page: View) {
        val content = ZoomImageBinding.bind(page).contentLayout
        for (index in content.childCount - 1 downTo 0) {
            if (content.getChildAt(index).tag is Int) content.removeViewAt(index)
        }
        state.documentFieldMap.values.filterNotNull()
            .filter { it.pageNumber == position && !it.isDeleted }
            .forEach { drawFieldWidget(content, it) }
        drawnPages += page
    }

    /** One field's view on a page: its box at the field's percent position, showing its value. */
    fun drawFieldWidget(page: ViewGroup, field: DomainField): FieldWidgetBinding {
        val widget = FieldWidgetBinding.inflate(LayoutInflater.from(page.context), page, false)
        widget.root.tag = field.fieldPosId
        widget.root.layoutParams = ConstraintLayout.LayoutParams(
            state.percentToPixelWidth(field.width.toFloat()).roundToInt(),
            state.percentToPixelHeight(field.height.toFloat()).roundToInt()
        ).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            leftMargin = state.percentToPixelWidth(field.xValue.toFloat()).roundToInt()
            topMargin = state.percentToPixelHeight(field.yValue.toFloat()).roundToInt()
        }
        widget.contentView.setOnClickListener { onFieldClicked(field.fieldPosId) }
        if (state.showWidgets) makeMovable(widget.root, widget.contentView, field.fieldPosId)
        bindFieldValue(widget, field)
        page.addView(widget.root)
        return widget
    }

    private fun bindFieldValue(widget: FieldWidgetBinding, field: DomainField) {
        val isFilled = FieldUtils.hasFieldValue(field)
        val bitmap = if (isFilled && field.fieldTypeName in IMAGE_FIELDS) state.getFieldBitmap(field.fieldTypeName) else null
        widget.imageView.setImageBitmap(bitmap)
        widget.imageView.visibility = if (bitmap != null) View.VISIBLE else View.GONE
        widget.textView.visibility = if (bitmap != null) View.GONE else View.VISIBLE
        val label = field.fieldLabel?.takeIf { it.isNotEmpty() } ?: field.fieldName
        widget.textView.text = when {
            field.fieldTypeName == "Checkbox" -> (if (field.isCheckboxTicked) "[x] " else "[ ] ") + label
            isFilled -> field.resolveFieldValue(null)
            field.isMandatory -> "$label *"
            else -> label
        }
        widget.contentView.setBackgroundColor(
            when {
                isFilled -> FILLED_COLOR
                field.isMandatory -> MANDATORY_COLOR
                else -> OPTIONAL_COLOR
            }
        )
        widget.contentView.isClickable = isEditable && !field.isReadOnly
    }

    /** Rebinds every drawn widget to its field's current value. */
    private fun rebindWidgets(key: Int? = null) {
        for ((_, page) in pages()) {
            val content = ZoomImageBinding.bind(page).contentLayout
            for (index in 0 until content.childCount) {
                val view = content.getChildAt(index)
                val tag = view.tag as? Int ?: continue
                if (key != null && tag != key) continue
                val field = state.documentFieldMap[tag] ?: continue
                bindFieldValue(FieldWidgetBinding.bind(view), field)
            }
        }
    }

    /**
     * The unfilled mandatory fields per page, which the count, the toolbar badge and the action
     * button read; the button follows them once the signer has started signing.
     */
    private fun updateFilledState() {
        state.jsonPageObjectMap.clear()
        for ((key, field) in state.documentFieldMap) {
            if (field == null || field.isDeleted || field.isReadOnly || !field.isMandatory) continue
            state.jsonPageObjectMap.getOrPut(field.pageNumber) { JSONObject() }.put(key.toString(), FieldUtils.hasFieldValue(field))
        }
        state.updateFirstUnsignedPage()
        accessor.fieldCountBadge.number = state.unfilledFieldCount
        if (state.isOfflineSignPending) {
            toolbar.updateToolbarVisibility()
            toolbar.disableSubmitButton()
            toolbar.updateActionButton()
        }
    }

    /** A tap on a page outside any field; placing fields hooks in here. */
    fun onPageTapped(event: MotionEvent) {
        accessor.activity.clearFieldSelection()
        if (state.showWidgets && isEditable) offerFieldTypes(pager.currentItem, event)
    }

    private fun onFieldClicked(key: Int) {
        val field = state.documentFieldMap[key] ?: return
        if (!isEditable || field.isReadOnly) return
        state.selectedFieldIndex = key
        state.isFieldSelected = true
        accessor.dragTarget.view = pages().firstNotNullOfOrNull { it.second.findViewWithTag<View>(key) }
        when (field.fieldTypeName) {
            "Signature", "Initial", "Stamp" -> fillImageField(key, field)
            "Checkbox" -> {
                field.isCheckboxTicked = !field.isCheckboxTicked
                field.fieldValue = field.isCheckboxTicked.toString()
                saveValue(key)
            }
            "Date", "CustomDate" -> showDatePicker(key, field)
            "Attachment" -> openAttachments(field)
            else -> showTextInput(field)
        }
    }

    /** The profile's saved image fills the field; without one the chooser makes one first. */
    private fun fillImageField(key: Int, field: DomainField) {
        val bitmap = state.getFieldBitmap(field.fieldTypeName)
        if (bitmap == null) {
            when (field.fieldTypeName) {
                "Signature" -> ChooseTypeSheet.showSignature(accessor.fragmentManager)
                "Initial" -> ChooseTypeSheet.showInitial(accessor.fragmentManager)
                else -> ChooseTypeSheet.showFor(accessor.fragmentManager, SignatureType.STAMP)
            }
            return
        }
        when {
            state.isSelfSign -> fillOwnField(key, field)
            field.fieldTypeName == "Signature" -> accessor.actionState.saveSignatures(bitmap, null)
            field.fieldTypeName == "Initial" -> accessor.actionState.saveSignatures(null, bitmap)
            else -> {
                field.fieldValue = true.toString()
                accessor.actionState.saveImage(key, bitmap)
                updateFieldValue(key, "")
            }
        }
    }

    /** A signature, initial or stamp made through the chooser fills the selected field. */
    fun onCredentialCreated(credentialFor: SignatureType?, bitmap: Bitmap?) {
        if (bitmap == null) return
        when (credentialFor) {
            SignatureType.SIGNATURE -> state.signatureBitmap = bitmap
            SignatureType.INITIAL -> state.initialsBitmap = bitmap
            SignatureType.STAMP -> state.stampBitmap = bitmap
            else -> return
        }
        val key = state.selectedFieldIndex
        state.documentFieldMap[key]?.let { fillImageField(key, it) }
    }

    private fun showTextInput(field: DomainField) {
        val label = field.fieldLabel?.takeIf { it.isNotEmpty() } ?: field.fieldName
        // The validation the field editor saved: a custom pattern with its message, or its type's own
        val validation = field.validation
        val type = TextValidationType.entries.firstOrNull { it != TextValidationType.None && it.getServerValidationType() == validation?.validationType }
        val custom = type == TextValidationType.Custom
        accessor.settings.createTextInputDialog(
            label, label, field.resolveFieldValue(state.getAutoFillValue(field.fieldTypeName)), false,
            fieldType = field.fieldTypeName, requestCode = FIELD_VALUE_REQUEST,
            regexPattern = (if (custom) validation?.validationRegex else type?.getRegex()).orEmpty(),
            regexErrorMessage = (if (custom) validation?.validationErrorMessage else type?.getRegexErrorMessage(pager.resources)).orEmpty()
        ).show(accessor.fragmentManager, "field_value_dialog")
    }

    /** The text typed for the selected field (request code 25). */
    fun onFieldValueChanged(value: String) {
        val key = state.selectedFieldIndex
        val field = state.documentFieldMap[key] ?: return
        setValue(field, value)
        saveValue(key)
    }

    private fun showDatePicker(key: Int, field: DomainField) {
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(field.fieldLabel?.takeIf { it.isNotEmpty() } ?: field.fieldName)
            .build()
        picker.addOnPositiveButtonClickListener { millis ->
            val format = SimpleDateFormat(FieldUtils.getDateFormatOrDefault(field.dateFormat), Locale.getDefault())
            // The picker's day is midnight UTC.
            format.timeZone = TimeZone.getTimeZone("UTC")
            setValue(field, format.format(Date(millis)))
            saveValue(key)
        }
        picker.show(accessor.fragmentManager, "field_date_picker")
    }

    private fun setValue(field: DomainField, value: String) {
        field.fieldValue = value
        field.textValue = null
        field.dateValue = null
    }

    private fun saveValue(key: Int) {
        if (!state.isSelfSign) accessor.actionState.saveWidgetField(key)
        updateFieldValue(key, "")
    }

    /**
     * A self-sign's fields are the user's own and not yet on the server: the image fills the field
     * here, and the values go with the sign call.
     */
    private fun fillOwnField(key: Int, field: DomainField) {
        field.fieldValue = true.toString()
        updateFieldValue(key, "")
    }

    /** The field's attachments go to the attachment screen, which uploads more; its result (86) comes back to the editor. */
    private fun openAttachments(field: DomainField) {
        val intent = Intent(accessor.activity, ZSSDKAttachmentActivity::class.java)
            .putExtra("request_id", state.requestId)
            .putExtra("action_id", state.actionId)
            .putExtra("field_id", field.fieldId)
            .putExtra("is_host", state.isHost)
            .putExtra("is_owner", !state.hasToSign)
            .putExtra("is_signed", !isEditable)
            .putExtra("uploaded_attachment_count", field.attachmentList.size)
        state.uploadAttachments(field.attachmentList) { accessor.activity.attachmentLauncher.launch(intent) }
    }

    /** The attachments the screen left on the field (loadFieldAttachments put them on it) show on its widget and count it filled. */
    fun applyAttachmentField(anchorId: Int, fieldRoot: View, attachmentIds: List<DomainAttachment>, isMandatory: Boolean) =
        updateFieldValue(anchorId, "")

    override fun updateFieldValue(pageIndex: Int, value: String) {
        if (value.isNotEmpty()) state.documentFieldMap[pageIndex]?.let { setValue(it, value) }
        rebindWidgets(pageIndex)
        updateFilledState()
    }

    /** The saved signature or initial fills every field of its type, as the server saved them all. */
    override fun updateSignatureField(
        pageIndex: Int,
        signature: Bitmap,
        isSignFilled: Boolean,
        isDrawChanged: Boolean,
        isInitialFilled: Boolean,
        isSignUpdated: Boolean
    ) {
        val type = state.documentFieldMap[pageIndex]?.fieldTypeName ?: return
        state.documentFieldMap.values.filterNotNull().filter { it.fieldTypeName == type }.forEach { it.fieldValue = true.toString() }
        if (type == "Signature") state.signatureAspectRatio = signature.width.toFloat() / signature.height
        else if (type == "Initial") state.initialAspectRatio = signature.width.toFloat() / signature.height
        rebindWidgets()
        updateFilledState()
    }

    override fun redrawFields() {
        rebindWidgets()
        updateFilledState()
    }

    override fun finishEditing() {
        isEditable = false
        rebindWidgets()
    }

    override fun hideEditorDialog() {
        accessor.activity.hideLoading()
    }

    override fun reset() {
        accessor.activity.clearFieldSelection()
    }

    override fun resetFieldValues() {
        state.resetDocumentFields()
        state.jsonPageObjectMap.clear()
    }

    override fun onPageSelected(position: Int) {
        state.currentPageIndex = position
        pages().filter { it.first == position }.forEach { (page, view) -> drawPage(page, view) }
    }

    override fun onPageRefreshRequested() {
        onPageSelected(pager.currentItem)
    }

    override fun onSingleTap(e: MotionEvent) = onPageTapped(e)

    override fun onPagesLoaded() {
        drawLoadedPages()
    }

    override fun onImageLoadFailed() {}

    override fun onImageLoaded(path: String, isFromAdapter: Boolean) {}

    /** The sender's draft, a self-sign or a template is loaded: its pages are downloaded to place fields on. */
    fun onPlacingDocumentLoaded() {
        state.isEditableRequest()
        val documents = ArrayList(state.documentPageModelList)
        if (state.isFromTemplate) {
            pageDownloads.downloadTemplateDocuments(state.templateId.orEmpty(), documents)
        } else {
            pageDownloads.downloadOwnerDocuments(state.requestId.orEmpty(), documents)
        }
        accessor.activity.invalidateOptionsMenu()
    }

    /** The field types the current recipient can take, offered at the tapped point of the page. */
    private fun offerFieldTypes(page: Int, event: MotionEvent) {
        val content = contentOf(page) ?: return
        val fieldTypes = state.fieldTypesLiveData.value ?: return
        if (state.recipients.isEmpty()) return
        val x = event.x - content.left
        val y = event.y - content.top
        val models = FieldUtils.filterFields(
            state.isSelfSign, isPreFillRecipient, state.currentUser?.features?.isAttachmentFieldEnabled == true,
            fieldTypes.toFieldModels(), state.isPaymentFieldAllowed()
        )
        val sheet = BottomSheetDialog(pager.context)
        val adapter = FieldTypeAdapter()
        adapter.setListener { model ->
            sheet.dismiss()
            placeField(FieldUtils.createFieldModel(model.fieldTypePosition ?: -1, fieldTypes), page, x, y)
        }
        sheet.setContentView(RecyclerView(pager.context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        })
        adapter.submitList(models)
        sheet.show()
    }

    /** The sender fills the fields of the first recipient of a draft or template (prefill by you). */
    private val isPreFillRecipient
        get() = !state.isSelfSign && state.currentRecipientIndex == 0 &&
                (state.isFromTemplate || state.documentDetails?.requestStatus == RequestStatus.DRAFT.status)

    private fun contentOf(page: Int): ViewGroup? =
        pages().firstOrNull { it.first == page }?.second?.let { ZoomImageBinding.bind(it).contentLayout }

    /** A new field of [model]'s type for the current recipient, its top left corner at the tapped point. */
    private fun placeField(model: DomainFieldModel, page: Int, x: Float, y: Float) {
        val content = contentOf(page) ?: return
        val widget = FieldWidgetBinding.inflate(LayoutInflater.from(content.context), content, false)
        val width = state.percentToPixelWidth(NEW_FIELD_WIDTH).roundToInt()
        val height = state.percentToPixelHeight(NEW_FIELD_HEIGHT).roundToInt()
        widget.root.layoutParams = ConstraintLayout.LayoutParams(width, height)
        widget.root.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        widget.root.x = x.coerceIn(0f, (state.pageWidth - width).toFloat().coerceAtLeast(0f))
        widget.root.y = y.coerceIn(0f, (state.pageHeight - height).toFloat().coerceAtLeast(0f))
        val widgetId = ((state.currentRecipientIndex + 1) * 1000 + ++state.fieldIdCounter) * (page + 1)
        state.addOrUpdateField(
            widget, widgetId, null, false, model.fieldName, null, null, model.fieldName, model.fieldTypeName,
            model.fieldCategory, null, null, null, true, false, page, ArrayList(), ArrayList(), null, null, null, null,
            model.toDomainField(), model.isResizable, true, true
        )
        state.incrementFieldType(model.fieldTypeName)
        showRecipientFields()
        accessor.activity.invalidateOptionsMenu()
    }

    /**
     * In placing mode a placed field follows the finger; where it is let go its position is kept
     * and its pop-up offers its properties and deleting it.
     */
    private fun makeMovable(fieldView: View, touchView: View, key: Int) {
        var startX = 0f
        var startY = 0f
        var moved = false
        touchView.setOnTouchListener { _, event ->
            if (!isEditable) return@setOnTouchListener false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    accessor.activity.popupWindow.dismiss()
                    fieldView.parent.requestDisallowInterceptTouchEvent(true)
                    startX = event.rawX - fieldView.translationX
                    startY = event.rawY - fieldView.translationY
                    moved = false
                }
                MotionEvent.ACTION_MOVE -> {
                    moved = true
                    fieldView.translationX = (event.rawX - startX)
                        .coerceAtMost((state.pageWidth - fieldView.right).toFloat()).coerceAtLeast(-fieldView.left.toFloat())
                    fieldView.translationY = (event.rawY - startY)
                        .coerceAtMost((state.pageHeight - fieldView.bottom).toFloat()).coerceAtLeast(-fieldView.top.toFloat())
                }
                // The user fills the fields of their own self-sign with a tap.
                MotionEvent.ACTION_UP -> if (state.isSelfSign && !moved) touchView.performClick() else onFieldDropped(fieldView, key)
            }
            true
        }
    }

    private fun onFieldDropped(fieldView: View, key: Int) {
        val field = state.documentFieldMap[key] ?: return
        fieldView.setTag(R.id.field_props, FieldUtils.toJson(field.textFieldProperty))
        state.updateFieldPosition(field, fieldView, fieldView, key)
        state.selectedFieldIndex = key
        state.isFieldSelected = true
        accessor.dragTarget.view = fieldView
        val popup = SignerItemBinding.inflate(LayoutInflater.from(fieldView.context), null, false)
        popup.setViewModel(object : CallbackListener {
            override fun onReset() = openFieldProperties()
            override fun onDismiss() = deleteSelectedField()
        })
        popup.executePendingBindings()
        accessor.activity.popupWindow.apply {
            contentView = popup.root
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            showAsDropDown(fieldView)
        }
    }

    /** The selected field's properties open in the field editor, which edits the field itself. */
    private fun openFieldProperties() {
        val field = state.documentFieldMap[state.selectedFieldIndex] ?: return
        accessor.activity.popupWindow.dismiss()
        accessor.settings.recipientField = field
        state.computeViewPagerHeight(accessor.activity.resources, state.pageWidth)
        val pageSize = state.pagePositionList.getOrNull(field.pageNumber)?.pageSize
        accessor.activity.openFieldProperties(
            Intent(accessor.activity, ZSSDKFieldsEditActivity::class.java)
                .putExtra("fieldIdCount", if (field.fieldTypeName == "Radiogroup") 0 else state.fieldIdCounter)
                .putExtra("maxFontSize", state.viewPagerHeightValue)
                .putExtra("viewPagerWidth", state.pageWidth)
                .putExtra("viewPagerHeight", state.pageHeight)
                .putExtra("imagePointWidth", pageSize?.width ?: 0)
                .putExtra("imagePointHeight", pageSize?.height ?: 0)
                .putExtra("isPreFillByYou", isPreFillRecipient)
                .putExtra("self_sign", state.isSelfSign)
                .putExtra("is_from_template", state.isFromTemplate)
        )
    }

    /** The field editor saved its properties on the selected field (result 80): the page shows them. */
    fun onFieldPropertiesSaved() {
        showRecipientFields()
    }

    /** The selected field leaves the page; it stays in the recipient's fields, marked deleted, as the send expects. */
    private fun deleteSelectedField() {
        val field = state.documentFieldMap[state.selectedFieldIndex] ?: return
        accessor.activity.clearFieldSelection()
        field.isDeleted = true
        state.decrementFieldType(field.fieldTypeName)
        showRecipientFields()
    }

    private companion object {
        const val NEW_FIELD_WIDTH = 25f
        const val NEW_FIELD_HEIGHT = 6f
        const val FIELD_VALUE_REQUEST = 25
        val IMAGE_FIELDS = setOf("Signature", "Initial", "Stamp")
        val FILLED_COLOR = Color.argb(90, 76, 175, 80)
        val MANDATORY_COLOR = Color.argb(90, 244, 67, 54)
        val OPTIONAL_COLOR = Color.argb(90, 255, 193, 7)
    }
}
