/*
 * Shows a template's details so the user can fill it in and send it. onViewCreated loads the
 * arguments into templateViewModel, wires toolbar, menu and buttons, observes the view model and
 * requests the template; a mainState SUCCESS runs showTemplateDetails, which builds the recipient
 * list, the signature/initial/stamp tiles and one input view per document field. Most input views
 * push edits into the view model via onFieldValueChanged, and child sheets report back through the
 * listener interfaces, wired in onChildFragmentAttached. Sending runs validateAndSend; sendState
 * then opens the creator, the editor or the request details, and result code 98 opens the next
 * pending document through detailsFragment.
 */
package com.zoho.sign.zohosign.templates.lordetro.fragment

import analytics.EventDispatcher
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.sign.ui2.ZSBaseFragment
import ui.binding.InputFieldBinding as FolderSelectorBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.creator.ZSSDKCreatorActivity
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.editor.ZSSDKEditorActivity
import com.zoho.sign.sdk.editor.util.ZSSDKEditorResultCode
import com.zoho.sign.sdk.extension.NumberConstraintType as ConditionType
import com.zoho.sign.sdk.extension.RecipientActionType
import com.zoho.sign.sdk.extension.setupLengthLimitedField as addTextValidationWatcher
import com.zoho.sign.sdk.extension.decodeBase64Bitmap
import com.zoho.sign.sdk.extension.formatDate
import com.zoho.sign.sdk.extension.getResultData
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.popFirstBackStackEntry
import com.zoho.sign.sdk.extension.showDefaultToast
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.extension.simulateClick
import com.zoho.sign.sdk.extension.stripHtmlTags
import com.zoho.sign.sdk.network.domainmodel.DomainConstructField
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainProfile
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.network.domainmodel.isTemplateDeleteAllowed
import com.zoho.sign.sdk.network.domainmodel.isTemplateEditAllowed
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.sdk.util.ZSSDKDelegate
import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.docs.received.details.PendingDocumentOpener
import com.zoho.sign.zohosign.network.NetworkStatus
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.SignException
import com.zoho.sign.zohosign.util.ZSEvents
import com.zoho.sign.sdk.extension.getThemeColor
import com.zoho.sign.zohosign.util.makeReadOnly as makeNonEditable
import app.credential.SignatureInputMode as CredentialSource
import app.credential.SignatureType
import chooser.ChooseTypeSheet
import app.credential.ui.CredentialCreationContract
import app.ui.binding.CheckBoxBinding
import app.ui.binding.CheckboxGroupBinding
import app.ui.binding.ContentInputBinding
import app.ui.binding.DetailScreenBinding
import app.ui.binding.RadioGroupRowBinding
import app.sheets.DropDownBottomSheet
import app.docs.host.DualPaneDocumentsFragment
import app.docs.host.PaneController
import app.documents.fields.DocumentFieldType
import app.documents.fields.toDocumentFieldType
import app.docs.host.EmptyStateHost
import app.contacts.FolderFilterSheet
import app.recipient.AddRecipientFragment
import app.recipient.RecipientFragment
import app.recipient.ValidityDatePickerSheet
import app.upload.RecipientActionListener
import app.upload.RecipientDetailsAdapter
import app.document.download.SignatureViewModel
import lordetro.LordeTroViewModel as TemplateQuickSendViewModel
import app.request2.RequestViewModel as UserViewModel
import app.cloud.confirm.SignatureCallback
import visiblesignature.VisibleSignatureFragment
import com.google.android.material.R as MaterialR
import com.zoho.sign.sdk.R as SdkR
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.credential.SignatureType as CredentialFor
import app.credential.SignatureInputMode as CredentialFrom

/**
 * Acts as the callback target for the child sheets and screens it opens (dropdown, date picker,
 * recipient editors, visible signature, add recipient); children get this fragment through setters
 * as they attach, not through arguments, so a recreated child is wired again on attach.
 */
class TemplateLordeTroFragment : ZSBaseFragment(),
    DropDownBottomSheet.OnItemSelectedListener,
    ValidityDatePickerSheet.DateSelectionListener,
    RecipientActionListener,
    RecipientFragment.RecipientUpdateListener,
    SignatureCallback,
    AddRecipientFragment.OnRecipientSavedListener {
    companion object {

        /**
         * The bundle keys set here are read back in three places: is_from_search in onCreate,
         * arg_template_name in setupToolbar, and the whole bundle by
         * templateViewModel.loadArguments in onViewCreated.
         */
        fun newInstance(
            templateName: String,
            templateId: String,
            isFromSearch: Boolean
        ): TemplateLordeTroFragment {
            return TemplateLordeTroFragment().apply {
                arguments = bundleOf(
                    "is_from_search" to isFromSearch,
                    "arg_template_name" to templateName,
                    "arg_template_id" to templateId
                )
            }
        }
    }

    /**
     * Set in onCreateView; every view-building method reads it, so none may run before the view
     * exists.
     */
    private lateinit var binding: DetailScreenBinding

    private var isFromSearch: Boolean = false
    /**
     * Both stay null unless the parent fragment is a DualPaneDocumentsFragment (see attachParent);
     * each use goes through a safe call, so opening the next document, closing the pane and
     * permission messages are skipped silently without that parent.
     */
    private var detailsFragment: PendingDocumentOpener? = null
    private var parentCallback: PaneController? = null
    /**
     * Holds the latest loading snackbar from showLoadingSnackbar so a fieldState FAILED or SUCCESS
     * can dismiss it.
     */
    private var snackbar: Snackbar? = null
    /**
     * Source of the stored signature, initial and stamp bitmaps, always looked up by the current
     * ZUID from preferences.
     */
    private val zsHelper: ZSSDKDelegate = ZSApplication.getInstance().zsHelper
    /**
     * Stays "-1" until folderState delivers a folder; it is passed to FolderFilterSheet as the
     * preselected folder.
     */
    private var folderId: String = "-1"

    /**
     * Activity-scoped, so any fragment of the same activity asking for SignatureViewModel gets
     * this instance; prepareSignReasonViewModel fills it just before the visible signature screen
     * is added.
     */
    private val reasonViewModel: SignatureViewModel by activityViewModels()
    /**
     * Scoped to this fragment and created on first access; it outlives view recreation, which
     * onViewCreated relies on when it renders a restored screen without refetching.
     */
    private val templateViewModel by lazy { createTemplateViewModel() }
    /**
     * Activity-scoped; its user drives the edit and delete permission checks in the menu.
     */
    private val userViewModel by lazy { createUserViewModel() }

    /**
     * Captured in onPrepareMenu and null until then, hence the safe calls in refreshMenu.
     */
    private var editMenuItem: MenuItem? = null
    private var sendMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null
    private var shareMenuItem: MenuItem? = null
    private var previewMenuItem: MenuItem? = null

    /**
     * Added to the activity in setupMenu without a lifecycle owner, so onDestroyView must remove
     * it. onCreateMenu inflates nothing, so the items looked up in onPrepareMenu have to be in the
     * activity's menu already; absent ones leave their fields null.
     */
    private val menuProvider: MenuProvider = object : MenuProvider {

        // setOptionalIconsVisible is restricted library API, hence the suppression; it is applied
        // only when the menu is a MenuBuilder.
        @SuppressLint("RestrictedApi")
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            if (menu is MenuBuilder) {
                menu.setOptionalIconsVisible(true)
            }
        }

        // Runs each time the menu is prepared, so refreshMenu sees the latest user and template
        // details.
        override fun onPrepareMenu(menu: Menu) {
            for (index in 0 until menu.size()) {
                val menuItem = menu.getItem(index)
                when (menuItem.itemId) {
                    R.id.action_edit_template -> editMenuItem = menuItem
                    // The view-template item is kept in sendMenuItem; refreshMenu never changes
                    // its visibility.
                    R.id.action_view_template -> sendMenuItem = menuItem
                    R.id.action_delete_template -> deleteMenuItem = menuItem
                    R.id.action_preview -> previewMenuItem = menuItem
                    R.id.action_share -> shareMenuItem = menuItem
                }
            }
            refreshMenu()
        }

        // Edit and delete check permission again at click time against the template owner, using
        // an empty owner id while details are not loaded; a denial shows the parent's permission
        // message. View relies on the restriction and canView checks in handleMenu. Returns true
        // for the three handled ids and false otherwise, leaving other items to other providers.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            val menuId = menuItem.itemId
            if (menuId == R.id.action_edit_template) {
                val canEditTemplate = userViewModel.user?.isTemplateEditAllowed(
                    templateViewModel.templateDetails?.ownerId.orDefaultString()
                ).orDefaultBoolean()
                if (canEditTemplate) {
                    this@TemplateLordeTroFragment.handleMenu(menuId)
                } else {
                    showNoPermissionMessage()
                }
                return true
            }

            if (menuId == R.id.action_view_template) {
                this@TemplateLordeTroFragment.handleMenu(menuId)
                return true
            }

            if (menuId == R.id.action_delete_template) {
                val canDeleteTemplate = userViewModel.user?.isTemplateDeleteAllowed(
                    templateViewModel.templateDetails?.ownerId.orDefaultString()
                ).orDefaultBoolean()
                if (canDeleteTemplate) {
                    this@TemplateLordeTroFragment.handleMenu(menuId)
                } else {
                    showNoPermissionMessage()
                }
                return true
            }
            return false
        }
    }
    /**
     * Created on first access, which needs an attached context; onDestroyView also touches it, so
     * it can be created there if setupRecipients never ran.
     */
    private val recipientsAdapter: RecipientDetailsAdapter by lazy { createRecipientsAdapter() }
    /**
     * Launchers are registered as property initializers since registerForActivityResult has to run
     * before the fragment is started; this one returns the created credential to
     * onCredentialResult.
     */
    private val credentialLauncher =
        registerForActivityResult(CredentialCreationContract()) { credentialResult ->
            onCredentialResult(credentialResult)
        }
    /**
     * Enabled from the start and added with viewLifecycleOwner in onViewCreated; a back press
     * closes the pane through onRefreshRequested instead of default back handling. The editor and
     * creator result handlers and onRefreshRequested remove it before closing the pane.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onRefreshRequested()
        }
    }
    /**
     * Opens the editor for a request just sent with openEditorAfterSend set;
     * onLordeTroEditorResult then closes the pane whatever the outcome.
     */
    private val lordeTroEditorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onLordeTroEditorResult(result)
        }

    /**
     * Used by openTemplateViewer; results go to onEditorResult.
     */
    private val editorLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onEditorResult(result)
    }

    /**
     * Used by openTemplateEditor; results go to onCreatorResult.
     */
    private val creatorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCreatorResult(result)
        }
    /**
     * Opens the creator on a request created from the template; onUseTemplateCreatorResult closes
     * the pane afterwards.
     */
    private val useTemplateCreatorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onUseTemplateCreatorResult(result)
        }

    /**
     * Forwards to the private method of the same name; a plain call with five arguments resolves
     * to that method, not to this property.
     */
    private val onFieldValueChanged: (String, DocumentFieldType, String, Boolean, Boolean) -> Unit =
        { fieldId, fieldType, newValue, isChecked, hasDefaultValue ->
            onFieldValueChanged(fieldId, fieldType, newValue, isChecked, hasDefaultValue)
        }

    /**
     * Edit and view refuse restricted templates with a dialog; view also needs canView, else a
     * toast. Delete asks for confirmation first, and only the positive button deletes. Other ids
     * do nothing.
     */
    private fun handleMenu(menuId: Int) {
        if (menuId == R.id.action_edit_template) {
            if (templateViewModel.isRestricted()) {
                showRestrictedMessage()
                return
            }
            openTemplateEditor()
            return
        }

        if (menuId == R.id.action_view_template) {
            if (templateViewModel.isRestricted()) {
                showRestrictedMessage()
                return
            }

            if (templateViewModel.canView()) openTemplateViewer()
            else showToast(requireContext(), getString(SdkR.string.template_view_not_allowed))
            return
        }

        if (menuId == R.id.action_delete_template) {
            val title = getString(R.string.delete_template)
            val message = getString(R.string.delete_template_confirmation)
            showErrorDialog(title, message)
            return
        }

    }

    /**
     * Preselects the last value equal to defaultValue, or -1 when none matches: values [A, B, A]
     * with default A preselect index 2. The sheet answers through onItemSelected with mId as the
     * request code.
     */
    private fun showDropDown(
        mId: String,
        label: String,
        dropDownValues: List<String>,
        defaultValue: String
    ) {

        DropDownBottomSheet.show(
            childFragmentManager, mId, label, dropDownValues.toTypedArray(),
            dropDownValues.indexOfLast { value ->
                value == defaultValue
            }
        )
    }

    /**
     * Acts only while the visible signature fragment is present: the form comes back, the
     * container hides, and popFirstBackStackEntry removes the back-stack entry added in
     * showVisibleSignature.
     */
    private fun hideVisibleSignature() {
        if (childFragmentManager.findFragmentByTag("visible_signature_fragment") != null) {
            binding.rootContainer.visibility = View.VISIBLE
            binding.fragmentContainer.visibility = View.GONE
            childFragmentManager.popFirstBackStackEntry()
        }
    }

    /**
     * Opens the SDK editor on the template with widgets shown; onEditorResult handles the outcome.
     */
    private fun openTemplateViewer() {
        EventDispatcher.track(ZSEvents.Template.Viewer)
        val intent = Intent(requireActivity(), ZSSDKEditorActivity::class.java)
        intent.putExtra("template_id", templateViewModel.templateId)
        intent.putExtra("show_widgets", true)
        intent.putExtra("fromTemplate", true)
        editorLauncher.launch(intent)
    }

    // 96 asks for a reload of the template, 98 carries the next document to open
    private fun onCreatorResult(result: ActivityResult) {
        // Every return resets appPauseTime to 0 before the result code is read; codes other than
        // 96 and 98 are ignored.
        zsApplication.preferences.appPauseTime = 0L
        when (result.resultCode) {
            96 -> templateViewModel.fetchTemplateDetails()
            // next_document_data is JSON that Gson parses into DomainDocumentDetails; the !!
            // requires it to be present and parse to an object, and nothing opens when
            // detailsFragment is null.
            98 -> if (result.data != null) {
                val isOwnerSigning =
                    result.data?.getBooleanExtra("is_owner_signing", false).orDefaultBoolean()
                val nextDocumentData = result.data?.getStringExtra("next_document_data")
                val documentDetails: DomainDocumentDetails? = dialogHelper.getGson().fromJson(
                    nextDocumentData,
                    object : TypeToken<DomainDocumentDetails>() {}.type
                )
                detailsFragment?.openPendingDocument(documentDetails!!, isOwnerSigning)
            }
        }
    }

    private fun launchCredentialCreation(credentialCreationMeta: CredentialCreationContract.CredentialCreationMeta) {
        credentialLauncher.launch(credentialCreationMeta)
    }

    /**
     * Acts only on success with a bitmap, and credentialFor must then be set because of the !!.
     * The bitmap is stored on the view-model profile and only the matching tile is redrawn, e.g. a
     * new STAMP leaves the signature and initial images as they are; IMAGE results are dropped.
     */
    private fun onCredentialResult(credentialResult: CredentialCreationContract.CredentialResult) {
        ZSApplication.getInstance().preferences.appPauseTime = 0L
        val bitmap = credentialResult.resultBitmap
        if (credentialResult.isSuccess && bitmap != null) {
            when (credentialResult.credentialFor!!) {
                SignatureType.SIGNATURE -> {
                    templateViewModel.updateProfile(signature = bitmap)
                    updateCredentialViews(signatureBitmap = bitmap)
                }

                SignatureType.INITIAL -> {
                    templateViewModel.updateProfile(initial = bitmap)
                    updateCredentialViews(initialBitmap = bitmap)
                }

                SignatureType.STAMP -> {
                    templateViewModel.updateProfile(stamp = bitmap)
                    updateCredentialViews(stampBitmap = bitmap)
                }

                SignatureType.IMAGE -> Unit
            }
        }
    }

    /**
     * The tag check stops a second copy being stacked. The reason view model is filled before the
     * fragment is added, the form hides while the fragment container shows, and the back-stack
     * name matches the tag so hideVisibleSignature can find and pop it.
     */
    private fun showVisibleSignature() {
        if (childFragmentManager.findFragmentByTag("visible_signature_fragment") == null) {
            prepareSignReasonViewModel()
            binding.rootContainer.visibility = View.GONE
            binding.fragmentContainer.visibility = View.VISIBLE
            val visibleSignatureFragment = VisibleSignatureFragment.newInstance()
            childFragmentManager.beginTransaction()
                .add(binding.fragmentContainer.id, visibleSignatureFragment, "visible_signature_fragment")
                .addToBackStack("visible_signature_fragment")
                .commit()
        }
    }

    /**
     * Reopens the visible signature screen to change the reason; showVisibleSignature fills the
     * reason view model again each time.
     */
    private fun onEditReasonClicked() {
        showVisibleSignature()
    }

    /**
     * A tap on the layout simulates a tap on the edit text, so both reach onClickListener.
     */
    private fun FolderSelectorBinding.setupFolderSelector(onClickListener: () -> Unit) {
        inputLayout.setOnClickListener { editText.simulateClick() }
        editText.setOnClickListener { onClickListener() }
    }

    /**
     * Unlike onCreatorResult, the code comes from the SDK result data, not the activity result
     * code. 96 or TEMPLATE_SAVED shows any message and refetches the template; 98 opens the next
     * pending document as in onCreatorResult; without result data nothing happens.
     */
    private fun onEditorResult(result: ActivityResult) {
        zsApplication.preferences.appPauseTime = 0L
        val resultData = result.data?.getResultData()
        if (resultData != null) {
            val resultCode = resultData.resultCode
            if (resultCode == 96 || resultCode == ZSSDKEditorResultCode.TEMPLATE_SAVED.code) {
                if (resultData.message.isNotEmpty()) {
                    showToast(requireContext(), resultData.message)
                }
                templateViewModel.fetchTemplateDetails()
            } else if (resultCode == 98) {
                val isOwnerSigning =
                    result.data?.getBooleanExtra("is_owner_signing", false).orDefaultBoolean()
                val nextDocumentData = result.data?.getStringExtra("next_document_data")
                val documentDetails: DomainDocumentDetails? = dialogHelper.getGson().fromJson(
                    nextDocumentData,
                    object : TypeToken<DomainDocumentDetails>() {}.type
                )
                detailsFragment?.openPendingDocument(documentDetails!!, isOwnerSigning)
            }
        }
    }

    /**
     * Preview and share are always hidden; edit and delete show only when the user may act on a
     * template owned by ownerId. The view item keeps its visibility.
     */
    private fun refreshMenu() {
        previewMenuItem?.isVisible = false
        shareMenuItem?.isVisible = false
        editMenuItem?.isVisible = userViewModel.user?.isTemplateEditAllowed(
            templateViewModel.templateDetails?.ownerId.orDefaultString()
        ).orDefaultBoolean()
        deleteMenuItem?.isVisible = userViewModel.user?.isTemplateDeleteAllowed(
            templateViewModel.templateDetails?.ownerId.orDefaultString()
        ).orDefaultBoolean()
    }

    /**
     * Profile-backed fields (company, name, email, job title) also update the matching view-model
     * property before the field value, so later renders reuse the typed value. CHECKBOX_GROUP goes
     * to updateFieldMapValue with the joined labels and the toggled box's state; plain checkboxes
     * write directly from createCheckBoxView, and all other types are ignored here.
     */
    private fun onFieldValueChanged(
        fieldId: String,
        fieldType: DocumentFieldType,
        newValue: String,
        isChecked: Boolean,
        hasDefaultValue: Boolean
    ) {
        when (fieldType) {
            DocumentFieldType.COMPANY -> {
                templateViewModel.company = newValue
                templateViewModel.updateFieldValue(fieldId, newValue, hasDefaultValue)
            }

            DocumentFieldType.NAME -> {
                templateViewModel.name = newValue
                templateViewModel.updateFieldValue(fieldId, newValue, hasDefaultValue)
            }

            DocumentFieldType.EMAIL -> {
                templateViewModel.email = newValue
                templateViewModel.updateFieldValue(fieldId, newValue, hasDefaultValue)
            }

            DocumentFieldType.TEXTFIELD,
            DocumentFieldType.CUSTOMDATE,
            DocumentFieldType.DROPDOWN,
            DocumentFieldType.RADIOGROUP -> templateViewModel.updateFieldValue(fieldId, newValue, hasDefaultValue)

            DocumentFieldType.JOBTITLE -> {
                templateViewModel.jobTitle = newValue
                templateViewModel.updateFieldValue(fieldId, newValue, hasDefaultValue)
            }

            DocumentFieldType.CHECKBOX_GROUP -> templateViewModel.updateFieldMapValue(fieldId, newValue, isChecked)
            else -> Unit
        }
    }

    /**
     * Whatever the result, the back callback is removed and the pane closed, so returning from the
     * editor always leaves this screen; a 98 in the SDK result data first opens the next pending
     * document.
     */
    private fun onLordeTroEditorResult(result: ActivityResult) {
        zsApplication.preferences.appPauseTime = 0L
        val resultData = result.data?.getResultData()
        if (resultData != null && resultData.resultCode == 98) {
            val isOwnerSigning =
                result.data?.getBooleanExtra("is_owner_signing", false).orDefaultBoolean()
            val nextDocumentData = result.data?.getStringExtra("next_document_data")
            val documentDetails: DomainDocumentDetails? = dialogHelper.getGson().fromJson(
                nextDocumentData,
                object : TypeToken<DomainDocumentDetails>() {}.type
            )
            detailsFragment?.openPendingDocument(documentDetails!!, isOwnerSigning)
        }
        backPressedCallback.remove()
        (parentCallback as? EmptyStateHost)?.onPaneClosed(true)
    }

    /**
     * The root gets the hash of the field id as view id and the id itself as tag, the tag used by
     * findViewWithTag lookups. defaultValue.toBoolean() is true only for "true" in any case, so
     * "1" starts unchecked. Each state change writes "true" or "false" with hasDefaultValue true;
     * the indeterminate state counts as false.
     */
    private fun createCheckBoxView(
        id: String,
        label: String,
        defaultValue: String,
        isMandatory: Boolean
    ): View {
        val checkBoxBinding = CheckBoxBinding.inflate(LayoutInflater.from(context))
        checkBoxBinding.root.id = id.hashCode()
        checkBoxBinding.root.tag = id
        checkBoxBinding.checkBox.isChecked = defaultValue.toBoolean()
        checkBoxBinding.checkBox.text = label.withMandatoryMark(isMandatory)
        checkBoxBinding.checkBox.addOnCheckedStateChangedListener { _, state ->
            val isChecked = state == MaterialCheckBox.STATE_CHECKED
            templateViewModel.updateFieldValue(id, isChecked.toString(), true)
        }
        return checkBoxBinding.root
    }

    private fun createRecipientsAdapter(): RecipientDetailsAdapter {
        return RecipientDetailsAdapter(requireContext())
    }

    /**
     * Shows the folder name on the selector and keeps its id for the next FolderFilterSheet.
     */
    private fun updateFolder(domainRequestFolder: DomainRequestFolder) {
        binding.planInfo.setLabel(domainRequestFolder.folderName)
        folderId = domainRequestFolder.folderId
    }

    /**
     * The field is looked up once, when the group is built, and its limits are checked on every
     * toggle. Sub-fields without an id get view id 0. helperText, the condition sentence from
     * getConditionText, is both shown under the group and toasted when a check is rejected.
     */
    private fun createCheckboxGroupView(
        id: String,
        label: String,
        subFields: List<DomainSubField>,
        isMandatory: Boolean,
        helperText: String
    ): View {
        val groupBinding = CheckboxGroupBinding.inflate(LayoutInflater.from(context))
        groupBinding.root.id = id.hashCode()
        groupBinding.root.tag = id
        groupBinding.labelTV.text = label.withMandatoryMark(isMandatory)
        groupBinding.helperTV.text = helperText
        val field = templateViewModel.templateFields.firstOrNull { it.fieldId == id }
        for (subField in subFields) {
            val checkBox = MaterialCheckBox(requireContext())
            checkBox.id = subField.subFieldId?.hashCode() ?: 0
            checkBox.tag = subField.subFieldId
            checkBox.text = subField.subFieldName
            checkBox.isChecked = subField.defaultValue
            checkBox.addOnCheckedStateChangedListener { changedCheckBox, state ->
                onCheckboxGroupStateChanged(groupBinding, field, helperText, id, changedCheckBox, state)
            }
            groupBinding.checkboxGroupContainer.addView(checkBox)
        }
        return groupBinding.root
    }

    /**
     * The back arrow shows only outside tablet landscape; tapping it closes the pane through
     * onRefreshRequested. saveButton opens LordeTroOptionsSheet, whose choice reaches lordeTro via
     * onChildFragmentAttached; confirmButton sends directly without opening the editor afterwards.
     * Both refuse restricted templates first.
     */
    private fun setupClickListeners() {
        val currentBinding = binding
        val toolbar = currentBinding.toolbar
        toolbar.navigationIcon = if (!dialogHelper.isTabletLandscape()) {
            AppCompatResources.getDrawable(requireContext(), SdkR.drawable.ic_back)
        } else {
            null
        }
        toolbar.setNavigationOnClickListener { onRefreshRequested() }
        currentBinding.saveButton.setOnClickListener {
            if (templateViewModel.isRestricted()) {
                showRestrictedMessage()
                return@setOnClickListener
            }
            LordeTroOptionsSheet.show(childFragmentManager)
        }
        currentBinding.confirmButton.setOnClickListener {
            if (templateViewModel.isRestricted()) {
                showRestrictedMessage()
                return@setOnClickListener
            }
            // The document title comes from searchInput, which showTemplateDetails fills with the
            // template notes; openEditorAfterSend false makes a quick-send success open the
            // request details rather than the editor.
            templateViewModel.documentTitle = binding.searchInput.text.toString()
            templateViewModel.openEditorAfterSend = false
            // Only an invalid result is shown, as a toast; lordeTro passes false here instead of
            // true.
            val (message, isValid) = templateViewModel.validateAndSend(true)
            if (!isValid) {
                showToast(requireContext(), message)
            }
        }
        // The sheet gets a "None" folder entry and the current folderId; its choice comes back
        // through setSelectedFolder.
        currentBinding.planInfo.setupFolderSelector {
            FolderFilterSheet.show(
                childFragmentManager,
                DomainRequestFolder("None", "none"),
                selectedFolderId = folderId,
                isFromTemplate = true
            )
        }
    }

    // Rejects a check that would break the group's EXACT / ATMOST / RANGE limit
    private fun onCheckboxGroupStateChanged(
        groupBinding: CheckboxGroupBinding,
        field: DomainField?,
        helperText: String,
        fieldId: String,
        checkBox: MaterialCheckBox,
        state: Int
    ) {
        val isChecked = state == MaterialCheckBox.STATE_CHECKED
        // The count is taken after the toggle, so it includes the box just checked.
        val checkedCount = groupBinding.checkboxGroupContainer.children
            .filterIsInstance<MaterialCheckBox>()
            .count { it.isChecked }
        val conditionType = field?.conditionType
        // Unchecking is always accepted. EXACT caps checks at minValue; ATMOST and RANGE cap at
        // maxValue; ATLEAST, other types and a null field accept everything. field is non-null
        // whenever one of these types matched, since conditionType came from it. Example: RANGE
        // with maxValue 2 and two boxes on, checking a third gives count 3 > 2, so it is rejected.
        val isWithinLimit = if (conditionType == ConditionType.EXACT.type) {
            !isChecked || checkedCount <= field!!.minValue
        } else {
            (conditionType != ConditionType.ATMOST.type && conditionType != ConditionType.RANGE.type) ||
                !isChecked || checkedCount <= field!!.maxValue
        }
        if (isWithinLimit) {
            // Joins the labels of all checked boxes in view order, e.g. "A, C", and records them
            // as the group's value.
            val checkedValues = groupBinding.checkboxGroupContainer.children
                .filterIsInstance<MaterialCheckBox>()
                .filter { it.isChecked }
                .joinToString(", ") { it.text.toString() }
            onFieldValueChanged(fieldId, DocumentFieldType.CHECKBOX_GROUP, checkedValues, checkBox.isChecked, false)
            return
        }
        // Unchecking the rejected box fires this listener again with an unchecked state, which
        // passes and records the remaining checked labels.
        checkBox.isChecked = false
        showToast(requireContext(), helperText)
    }

    /**
     * The text is read-only; a tap opens ValidityDatePickerSheet with the current text, the
     * field's date format and minDate -1, and the picked date returns through onDateSelected keyed
     * by id.
     */
    private fun createDateView(
        id: String,
        label: String,
        fieldValue: String,
        defaultValue: String,
        isMandatory: Boolean,
        dateFormat: String
    ): View {
        val inputBinding = inflateTextField(id, label, fieldValue, defaultValue, isMandatory, DocumentFieldType.CUSTOMDATE)
        inputBinding.inputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        inputBinding.inputLayout.setEndIconDrawable(SdkR.drawable.ic_calendar)
        inputBinding.inputEditText.hint = label.withMandatoryMark(isMandatory)
        val editText = inputBinding.inputEditText
        editText.makeNonEditable()
        editText.setOnClickListener {
            ValidityDatePickerSheet.show(
                childFragmentManager,
                id,
                label,
                true,
                editText.text.toString().trim(),
                dateFormat = dateFormat,
                minDate = -1L
            )
        }
        return inputBinding.root
    }

    /**
     * Added without a lifecycle owner, so the provider stays on the activity until onDestroyView
     * removes it.
     */
    private fun setupMenu() {
        requireActivity().addMenuProvider(menuProvider)
    }

    /**
     * Values and default are read when tapped, not when built; onItemSelected stores each pick as
     * the field's defaultValue, so reopening preselects the last choice.
     */
    private fun createDropDownView(
        id: String,
        label: String,
        fieldValue: String,
        defaultValue: String,
        dropDownValues: List<DomainDropDownValue>,
        isMandatory: Boolean
    ): View {
        val inputBinding = inflateTextField(id, label, fieldValue, defaultValue, isMandatory, DocumentFieldType.DROPDOWN)
        inputBinding.inputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        inputBinding.inputLayout.setEndIconDrawable(R.drawable.ic_dropdown_arrow)
        inputBinding.inputEditText.hint = label.withMandatoryMark(isMandatory)
        val editText = inputBinding.inputEditText
        editText.makeNonEditable()
        editText.setOnClickListener {
            val values = dropDownValues.map { it.dropdownValue.orDefaultString() }
            val field = templateViewModel.templateFields.firstOrNull { it.fieldId == id }
            showDropDown(id, label, values, field?.defaultValue.orDefaultString())
        }
        return inputBinding.root
    }

    /**
     * saveButton follows the documentSend template permission and confirmButton documentDraft;
     * each shows only when orDefaultBoolean yields true.
     */
    private fun updateActionButtons(profile: DomainProfile?) {
        binding.saveButton.visibility =
            if (profile?.permissions?.templatesPermission?.documentSend.orDefaultBoolean()) View.VISIBLE else View.GONE
        binding.confirmButton.visibility =
            if (profile?.permissions?.templatesPermission?.documentDraft.orDefaultBoolean()) View.VISIBLE else View.GONE
    }

    /**
     * The host activity must be an AppCompatActivity for these casts. Up and home buttons hide in
     * tablet landscape, like the navigation icon in setupClickListeners; the title comes from
     * arg_template_name via setPageTitle.
     */
    private fun setupToolbar() {
        binding.toolbar.title = ""
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        val showHomeButton = !dialogHelper.isTabletLandscape()
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(showHomeButton)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(showHomeButton)
        binding.setPageTitle(requireArguments().getString("arg_template_name").orDefaultString())
    }

    /**
     * maxLength -1 skips the length watcher; setupDocumentFields passes 1024 for every text field
     * and disables only EMAIL.
     */
    private fun createTextFieldView(
        id: String,
        label: String,
        fieldValue: String,
        defaultValue: String,
        isMandatory: Boolean,
        fieldType: DocumentFieldType,
        maxLength: Int = -1,
        enabled: Boolean = true
    ): View {
        return inflateTextField(id, label, fieldValue, defaultValue, isMandatory, fieldType, maxLength, enabled).root
    }

    /**
     * Copies reason settings, the current name and stored bitmaps into the shared view model. The
     * reason list is cleared before refilling so repeated opens do not pile up entries, and the
     * "other" entry is appended last, only when custom reasons are allowed.
     */
    private fun prepareSignReasonViewModel() {
        val viewModel = reasonViewModel
        viewModel.setAllowVisibleSignReason(templateViewModel.userSettings.allowVisibleSignReason)
        viewModel.setSelectedReason(templateViewModel.signatureName)
        viewModel.setSignerName(templateViewModel.name)
        viewModel.getReasons().clear()
        viewModel.getReasons().addAll(templateViewModel.userSettings.predefinedReasons)
        viewModel.setAllowPredefinedReason(templateViewModel.userSettings.allowPredefinedVisibleSignReason)
        viewModel.setAllowCustomReason(templateViewModel.userSettings.allowCustomReason)
        if (viewModel.isCustomReasonAllowed()) {
            viewModel.getReasons().add(getString(SdkR.string.other_reason))
        }
        val preferences = ZSApplication.getInstance().preferences
        viewModel.signatureBitmap = zsHelper.getSignatureBitmap(preferences.currentZUID)
        viewModel.initialsBitmap = zsHelper.getInitialBitmap(preferences.currentZUID)
    }

    /**
     * Serves as the delete confirmation: not cancelable, and only the positive button deletes;
     * progress and outcome arrive on mainState as api_delete_template.
     */
    private fun showErrorDialog(title: String, message: String) {
        AlertDialogHelper.showDialogWithCallback(
            title = title,
            message = message,
            isCancelable = false,
            fragmentManager = childFragmentManager
        ) { dialogListener ->
            if (dialogListener.isPositiveClicked) {
                templateViewModel.deleteTemplate(templateViewModel.templateId)
            }
        }
    }

    /**
     * The root's id is the hash of the field id and its tag the id itself, so onUserDetailsLoaded,
     * onItemSelected and onDateSelected can find it with findViewWithTag. A non-empty defaultValue
     * wins over fieldValue: default "Acme" with value "X" shows "Acme", default "" shows "X". The
     * text watcher is attached after setText, so the initial fill is not reported as an edit;
     * hasDefaultValue reflects defaultValue at build time.
     */
    private fun inflateTextField(
        id: String,
        label: String,
        fieldValue: String,
        defaultValue: String,
        isMandatory: Boolean,
        fieldType: DocumentFieldType,
        maxLength: Int = -1,
        enabled: Boolean = true
    ): ContentInputBinding {
        val inputBinding = ContentInputBinding.inflate(LayoutInflater.from(context))
        inputBinding.root.id = id.hashCode()
        inputBinding.root.tag = id
        if (maxLength != -1) {
            inputBinding.inputEditText.addTextValidationWatcher(maxLength, inputBinding.inputLayout)
        }
        // Locale layout direction with view-start alignment keeps right-to-left text aligned.
        inputBinding.inputLayout.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        inputBinding.inputEditText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        inputBinding.inputLayout.hint = label.withMandatoryMark(isMandatory)
        inputBinding.inputEditText.setText(if (defaultValue.isEmpty()) fieldValue else defaultValue)
        inputBinding.inputEditText.doAfterTextChanged { text ->
            onFieldValueChanged(id, fieldType, text.toString(), false, defaultValue.isNotEmpty())
        }
        inputBinding.root.isEnabled = enabled
        return inputBinding
    }

    /**
     * Replaces the loading state with the message and the actions layout, hiding the list.
     */
    private fun showErrorView(errorMessage: String) {
        binding.progressIndicator.visibility = View.GONE
        binding.subtitleText.text = errorMessage
        binding.actionsLayout.visibility = View.VISIBLE
        binding.listLayout.visibility = View.GONE
    }

    /**
     * Not cancelable; closing it closes the pane through the parent, if that is an EmptyStateHost.
     */
    private fun showRestrictedMessage() {
        AlertDialogHelper.showDialog(
            message = getString(R.string.restricted_access_message),
            isCancelable = false,
            listener = { (parentCallback as? EmptyStateHost)?.onPaneClosed(true) },
            fragmentManager = childFragmentManager
        )
    }

    /**
     * Options are added before the change listener, so preset defaults are not reported; later
     * only the newly checked button's text is recorded, found among the group's children by the
     * checked id.
     */
    private fun createRadioGroupView(
        id: String,
        label: String,
        subFields: List<DomainSubField>,
        isMandatory: Boolean
    ): View {
        val radioBinding = RadioGroupRowBinding.inflate(LayoutInflater.from(context))
        radioBinding.root.id = id.hashCode()
        radioBinding.root.tag = id
        radioBinding.labelText.text = label.withMandatoryMark(isMandatory)
        for (subField in subFields) {
            val radioButton = MaterialRadioButton(requireContext())
            radioButton.id = subField.subFieldId?.hashCode() ?: 0
            radioButton.tag = subField.subFieldId
            radioButton.text = subField.subFieldName
            radioButton.isChecked = subField.defaultValue
            radioBinding.optionGroup.addView(radioButton)
        }
        radioBinding.optionGroup.setOnCheckedChangeListener { _, checkedId ->
            val radioButton = radioBinding.optionGroup.children
                .firstOrNull { it.id == checkedId } as MaterialRadioButton
            if (radioButton.isChecked) {
                onFieldValueChanged(id, DocumentFieldType.RADIOGROUP, radioButton.text.toString(), false, false)
            }
        }
        return radioBinding.root
    }

    /**
     * Indefinite until fieldState dismisses it. In tablet landscape it anchors to the parent
     * fragment's snackbar_container when found, falling back to rootContainer, which requires a
     * parent fragment; the text may wrap to 5 lines.
     */
    private fun showLoadingSnackbar(message: String) {
        val loadingSnackbar: Snackbar
        if (dialogHelper.isTabletLandscape()) {
            val anchorView = requireParentFragment().view?.findViewById<View>(R.id.snackbar_container)
                ?: binding.rootContainer
            loadingSnackbar = Snackbar.make(anchorView, message, Snackbar.LENGTH_INDEFINITE)
            (loadingSnackbar.view.findViewById<View>(MaterialR.id.snackbar_text) as TextView).maxLines = 5
        } else {
            loadingSnackbar = Snackbar.make(binding.rootContainer, message, Snackbar.LENGTH_INDEFINITE)
            (loadingSnackbar.view.findViewById<View>(MaterialR.id.snackbar_text) as TextView).maxLines = 5
        }
        snackbar = loadingSnackbar
        loadingSnackbar.show()
    }

    /**
     * The creator opens on the new request with edit_details set; onUseTemplateCreatorResult
     * handles the return.
     */
    private fun openRequestCreator(request: DomainRequest) {
        val intent = Intent(requireContext(), ZSSDKCreatorActivity::class.java)
        intent.putExtra("request_id", request.requestId)
        intent.putExtra("edit_details", true)
        useTemplateCreatorLauncher.launch(intent)
    }

    /**
     * Opens the creator on the template itself with edit_details; onCreatorResult refetches on 96.
     */
    private fun openTemplateEditor() {
        EventDispatcher.track(ZSEvents.Template.EditTemplate)
        val intent = Intent(requireActivity(), ZSSDKCreatorActivity::class.java)
        intent.putExtra("template_id", templateViewModel.templateId)
        intent.putExtra("fromTemplate", true)
        intent.putExtra("edit_details", true)
        creatorLauncher.launch(intent)
    }

    /**
     * When sign reasons are allowed, the visible signature screen always opens. Otherwise
     * "signature" uses the stored signature if one exists and any other value is treated as
     * initial; with nothing stored the visible signature screen opens instead.
     */
    private fun onAddCredentialClicked(fieldType: String) {
        if (templateViewModel.userSettings.allowVisibleSignReason) {
            showVisibleSignature()
            return
        }
        if (fieldType == "signature") {
            val bitmap = zsHelper.getSignatureBitmap(ZSApplication.getInstance().preferences.currentZUID)
            if (bitmap != null) {
                templateViewModel.buildField(signature = bitmap)
                return
            }
            showVisibleSignature()
            return
        }
        val bitmap = zsHelper.getInitialBitmap(ZSApplication.getInstance().preferences.currentZUID)
        if (bitmap != null) {
            templateViewModel.buildField(initial = bitmap)
            return
        }
        showVisibleSignature()
    }

    /**
     * Hands the request to the parent dual-pane fragment; a null status becomes the
     * orDefaultString default.
     */
    private fun openRequestDetails(request: DomainRequest) {
        val documentsFragment = parentFragment as? DualPaneDocumentsFragment
        documentsFragment?.openRequest(request.requestId, request.requestStatus.orDefaultString())
    }

    /**
     * Opened after a quick send with openEditorAfterSend; onLordeTroEditorResult handles the
     * return.
     */
    private fun openRequestEditor(request: DomainRequest) {
        val intent = Intent(requireActivity(), ZSSDKEditorActivity::class.java)
        intent.putExtra("request_id", request.requestId)
        intent.putExtra("show_widgets", true)
        lordeTroEditorLauncher.launch(intent)
    }

    /**
     * A decoded bitmap replaces the stored one only when decoding yields a bitmap, otherwise the
     * earlier one stays. Tiles are then refreshed with whichever bitmaps exist; with neither, the
     * last call passes null and only makes the tiles visible.
     */
    private fun onCredentialsFetched(domainConstructField: DomainConstructField) {
        val viewModel = templateViewModel
        domainConstructField.signature.decodeBase64Bitmap()?.let { viewModel.setSignatureBitmap(it) }
        domainConstructField.initial.decodeBase64Bitmap()?.let { viewModel.setInitialBitmap(it) }
        if (viewModel.getSignatureBitmap() != null && viewModel.getInitialBitmap() != null) {
            updateCredentialViews(viewModel.getSignatureBitmap(), viewModel.getInitialBitmap())
            return
        }
        if (viewModel.getSignatureBitmap() != null) {
            updateCredentialViews(viewModel.getSignatureBitmap())
            return
        }
        updateCredentialViews(initialBitmap = viewModel.getInitialBitmap())
    }

    /**
     * Observers use viewLifecycleOwner, so they are dropped with the view and added again on the
     * next onViewCreated. A user update applies the profile to the view model and refreshes the
     * buttons; a null folder is ignored.
     */
    private fun observeViewModel() {
        val viewModel = templateViewModel
        viewModel.mainState.observe(viewLifecycleOwner) { state -> onTemplateStateChanged(state) }
        viewModel.sendState.observe(viewLifecycleOwner) { state -> onSendStateChanged(state) }
        viewModel.fieldState.observe(viewLifecycleOwner) { state -> onCredentialStateChanged(state) }
        viewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            viewModel.applyUserProfile(user?.userProfile)
            updateActionButtons(user?.profile)
        }
        viewModel.folderState.observe(viewLifecycleOwner) { folder ->
            if (folder != null) {
                updateFolder(folder)
            }
        }
    }

    private fun createUserViewModel(): UserViewModel {
        return ViewModelProvider(requireActivity())[UserViewModel::class.java]
    }

    /**
     * Delete is handled apart from loading the template: it gets a progress dialog, its own
     * failure handling and, on success, a toast with the returned data and a closed pane. Load
     * failures with codes 25 or 5001 show the restricted dialog, others the error view. Any
     * success other than user details or delete renders the template.
     */
    private fun onTemplateStateChanged(state: ZSNetworkState) {
        when (state.status) {
            NetworkStatus.NONE -> Unit
            NetworkStatus.LOADING -> {
                if (state.apiName == "api_delete_template") {
                    dialogHelper.showProgressDialog(getString(R.string.deleting_template), childFragmentManager)
                }
            }

            NetworkStatus.FAILED -> {
                if (state.apiName == "api_delete_template") {
                    dialogHelper.dismissProgressDialog(childFragmentManager)
                    handleFailureResponse(state.zsFailureException, fragmentManager = childFragmentManager)
                    return
                }
                when (state.zsFailureException.errorCode) {
                    25, 5001 -> {
                        binding.progressIndicator.visibility = View.GONE
                        dialogHelper.dismissProgressDialog(childFragmentManager)
                        showRestrictedMessage()
                    }

                    else -> showErrorView(state.zsFailureException.message.orDefaultString())
                }
            }

            NetworkStatus.SUCCESS -> {
                when (state.apiName) {
                    "get_current_user_details" -> onUserDetailsLoaded()
                    "api_delete_template" -> {
                        dialogHelper.dismissProgressDialog(childFragmentManager)
                        showToast(requireContext(), state.data.toString())
                        (parentCallback as? EmptyStateHost)?.onPaneClosed(true)
                    }

                    else -> showTemplateDetails()
                }
            }

            NetworkStatus.NO_INTERNET -> {
                if (state.apiName == "api_delete_template") {
                    dialogHelper.dismissProgressDialog(childFragmentManager)
                }
                showDefaultToast(requireContext())
            }
        }
    }

    /**
     * Tiles map to fixed slots: SIGNATURE to priceItemLeft, INITIAL to priceItem, STAMP to
     * priceItemRight. With visible signing on, signature and initial use the view-model bitmaps
     * and an empty tile goes through onAddCredentialClicked; otherwise they, like the stamp
     * always, use stored bitmaps and an empty tile opens ChooseTypeSheet. A filled tile is made
     * non-clickable, and the scroller shows only when a credential field exists.
     */
    private fun setupCredentialFields() {
        val currentBinding = binding
        val credentialFields = templateViewModel.templateFields.filter { it.toDocumentFieldType().isSignatureLike }
        if (credentialFields.isNotEmpty()) {
            for (field in credentialFields) {
                when (field.toDocumentFieldType()) {
                    DocumentFieldType.SIGNATURE -> {
                        val credentialBinding = currentBinding.priceItemLeft
                        credentialBinding.titleText.text =
                            getString(R.string.signature).withMandatoryMark(field.isMandatory)
                        if (templateViewModel.userSettings.visibleSignEnabled) {
                            val bitmap = templateViewModel.getSignatureBitmap()
                            if (bitmap != null) {
                                credentialBinding.thumbnailImage.setImageBitmap(bitmap)
                                credentialBinding.avatarImage.visibility = View.GONE
                                credentialBinding.root.isClickable = false
                                val editReasonView = credentialBinding.badgeImage
                                // This branch already requires visibleSignEnabled, so the badge in
                                // effect follows allowVisibleSignReason alone.
                                editReasonView.visibility =
                                    if (templateViewModel.userSettings.allowVisibleSignReason &&
                                        templateViewModel.userSettings.visibleSignEnabled
                                    ) View.VISIBLE else View.GONE
                                if (editReasonView.visibility == View.VISIBLE) {
                                    editReasonView.setOnClickListener { onEditReasonClicked() }
                                }
                            } else {
                                credentialBinding.avatarImage.visibility = View.VISIBLE
                                credentialBinding.root.setOnClickListener { onAddCredentialClicked("signature") }
                            }
                        } else {
                            val bitmap = zsHelper.getSignatureBitmap(ZSApplication.getInstance().preferences.currentZUID)
                            if (bitmap != null) {
                                credentialBinding.thumbnailImage.setImageBitmap(bitmap)
                                credentialBinding.avatarImage.visibility = View.GONE
                                credentialBinding.root.isClickable = false
                            } else {
                                credentialBinding.avatarImage.visibility = View.VISIBLE
                                credentialBinding.root.setOnClickListener {
                                    ChooseTypeSheet.showSignature(childFragmentManager)
                                }
                            }
                        }
                        credentialBinding.root.visibility = View.VISIBLE
                    }

                    DocumentFieldType.INITIAL -> {
                        val credentialBinding = currentBinding.priceItem
                        credentialBinding.titleText.text =
                            getString(R.string.initial).withMandatoryMark(field.isMandatory)
                        if (templateViewModel.userSettings.visibleSignEnabled) {
                            val bitmap = templateViewModel.getInitialBitmap()
                            if (bitmap != null) {
                                credentialBinding.thumbnailImage.setImageBitmap(bitmap)
                                credentialBinding.avatarImage.visibility = View.GONE
                                credentialBinding.root.isClickable = false
                                val editReasonView = credentialBinding.badgeImage
                                editReasonView.visibility =
                                    if (templateViewModel.userSettings.allowVisibleSignReason &&
                                        templateViewModel.userSettings.visibleSignEnabled
                                    ) View.VISIBLE else View.GONE
                                if (editReasonView.visibility == View.VISIBLE) {
                                    editReasonView.setOnClickListener { onEditReasonClicked() }
                                }
                            } else {
                                credentialBinding.avatarImage.visibility = View.VISIBLE
                                credentialBinding.root.setOnClickListener { onAddCredentialClicked("initial") }
                            }
                        } else {
                            val bitmap = zsHelper.getInitialBitmap(ZSApplication.getInstance().preferences.currentZUID)
                            if (bitmap != null) {
                                credentialBinding.thumbnailImage.setImageBitmap(bitmap)
                                credentialBinding.avatarImage.visibility = View.GONE
                                credentialBinding.root.isClickable = false
                            } else {
                                credentialBinding.avatarImage.visibility = View.VISIBLE
                                credentialBinding.root.setOnClickListener {
                                    ChooseTypeSheet.showInitial(childFragmentManager)
                                }
                            }
                        }
                        credentialBinding.root.visibility = View.VISIBLE
                    }

                    DocumentFieldType.STAMP -> {
                        val credentialBinding = currentBinding.priceItemRight
                        credentialBinding.titleText.text =
                            getString(R.string.stamp).withMandatoryMark(field.isMandatory)
                        val bitmap = zsHelper.getStampBitmap(ZSApplication.getInstance().preferences.currentZUID)
                        if (bitmap != null) {
                            credentialBinding.thumbnailImage.setImageBitmap(bitmap)
                            credentialBinding.avatarImage.visibility = View.GONE
                            credentialBinding.root.isClickable = false
                        } else {
                            credentialBinding.avatarImage.visibility = View.VISIBLE
                            credentialBinding.root.setOnClickListener {
                                ChooseTypeSheet.showFor(childFragmentManager, SignatureType.STAMP)
                            }
                        }
                        credentialBinding.root.visibility = View.VISIBLE
                    }

                    else -> Unit
                }
            }
            currentBinding.horizontalScroll.visibility = View.VISIBLE
        }
    }

    /**
     * FAILED while the page is still loading (progressIndicator visible) shows the error view
     * instead of a dialog. Both send successes set isRefreshDocuments; create opens the creator on
     * the new request, quick send opens the editor or the request details depending on
     * openEditorAfterSend. A null request opens nothing.
     */
    private fun onSendStateChanged(state: ZSNetworkState) {
        when (state.status) {
            NetworkStatus.NONE -> Unit
            NetworkStatus.LOADING -> {
                dialogHelper.showProgressDialog(getString(R.string.please_wait), childFragmentManager)
            }

            NetworkStatus.FAILED -> {
                if (binding.progressIndicator.visibility == View.VISIBLE) {
                    showErrorView(state.zsFailureException.message.orDefaultString())
                    return
                }
                dialogHelper.dismissProgressDialog(childFragmentManager)
                handleFailureResponse(state.zsFailureException, fragmentManager = childFragmentManager)
            }

            NetworkStatus.SUCCESS -> {
                when (state.apiName) {
                    "api_create_quick_send_template" -> {
                        dialogHelper.dismissProgressDialog(childFragmentManager)
                        ZSApplication.getInstance().preferences.isRefreshDocuments = true
                        val request = state.data as DomainRequest?
                        if (request != null) {
                            openRequestCreator(request)
                        }
                    }

                    "api_quick_send_template" -> {
                        dialogHelper.dismissProgressDialog(childFragmentManager)
                        ZSApplication.getInstance().preferences.isRefreshDocuments = true
                        val request = state.data as DomainRequest?
                        if (request != null) {
                            if (templateViewModel.openEditorAfterSend) {
                                openRequestEditor(request)
                            } else {
                                openRequestDetails(request)
                            }
                        }
                    }
                }
            }

            NetworkStatus.NO_INTERNET -> {
                dialogHelper.dismissProgressDialog(childFragmentManager)
                AlertDialogHelper.showInfoDialog(
                    message = state.message,
                    fragmentManager = childFragmentManager
                )
            }
        }
    }

    /**
     * Needs the dual-pane parent; without it nothing is shown.
     */
    private fun showNoPermissionMessage() {
        parentCallback?.showMessage(getString(SdkR.string.permission_denied), true)
    }

    /**
     * Credential loading shows as a snackbar; FAILED and SUCCESS dismiss it, and a successful
     * DomainConstructField updates the tiles through onCredentialsFetched.
     */
    private fun onCredentialStateChanged(state: ZSNetworkState) {
        when (state.status) {
            NetworkStatus.NONE -> Unit
            NetworkStatus.LOADING -> showLoadingSnackbar(state.message)
            NetworkStatus.FAILED -> {
                snackbar?.dismiss()
                handleFailureResponse(state.zsFailureException, fragmentManager = childFragmentManager)
            }

            NetworkStatus.SUCCESS -> {
                snackbar?.dismiss()
                val constructField = state.data as DomainConstructField?
                if (constructField != null) {
                    onCredentialsFetched(constructField)
                }
            }

            NetworkStatus.NO_INTERNET -> showDefaultToast(requireContext())
        }
    }

    /**
     * Must run after setupDocumentFields: company and job title views are looked up by tag and
     * used without a null check. Their setText fires the watchers, which write the same values
     * back via onFieldValueChanged. With visible signing off, signature and initial tiles take the
     * stored bitmaps, which may be null and then clear the image; the stamp tile always does this.
     */
    private fun onUserDetailsLoaded() {
        val user = templateViewModel.userLiveData.value
        if (user?.userProfile != null) {
            val currentBinding = binding
            val documentFields = templateViewModel.templateFields.filter { !it.toDocumentFieldType().isSignatureLike }
            for (field in documentFields) {
                when (field.toDocumentFieldType()) {
                    DocumentFieldType.COMPANY ->
                        currentBinding.chipLayout.findViewWithTag<View>(field.fieldId)
                            .findViewById<EditText>(R.id.documentFieldET)
                            .setText(templateViewModel.company)

                    DocumentFieldType.JOBTITLE ->
                        currentBinding.chipLayout.findViewWithTag<View>(field.fieldId)
                            .findViewById<EditText>(R.id.documentFieldET)
                            .setText(templateViewModel.jobTitle)

                    else -> Unit
                }
            }
            val credentialFields = templateViewModel.templateFields.filter { it.toDocumentFieldType().isSignatureLike }
            if (credentialFields.isNotEmpty()) {
                for (field in credentialFields) {
                    when (field.toDocumentFieldType()) {
                        DocumentFieldType.SIGNATURE -> {
                            if (!templateViewModel.userSettings.visibleSignEnabled) {
                                currentBinding.priceItemLeft.thumbnailImage.setImageBitmap(
                                    zsHelper.getSignatureBitmap(ZSApplication.getInstance().preferences.currentZUID)
                                )
                                currentBinding.priceItemLeft.root.visibility = View.VISIBLE
                            }
                        }

                        DocumentFieldType.INITIAL -> {
                            if (!templateViewModel.userSettings.visibleSignEnabled) {
                                currentBinding.priceItem.thumbnailImage.setImageBitmap(
                                    zsHelper.getInitialBitmap(ZSApplication.getInstance().preferences.currentZUID)
                                )
                                currentBinding.priceItem.root.visibility = View.VISIBLE
                            }
                        }

                        DocumentFieldType.STAMP -> {
                            currentBinding.priceItemRight.thumbnailImage.setImageBitmap(
                                zsHelper.getStampBitmap(ZSApplication.getInstance().preferences.currentZUID)
                            )
                            currentBinding.priceItemRight.root.visibility = View.VISIBLE
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Only tiles whose bitmap argument is non-null get a new image and become non-clickable, but
     * every credential tile is made visible. E.g. passing only stampBitmap leaves the signature
     * and initial images unchanged.
     */
    private fun updateCredentialViews(
        signatureBitmap: Bitmap? = null,
        initialBitmap: Bitmap? = null,
        stampBitmap: Bitmap? = null
    ) {
        val currentBinding = binding
        val credentialFields = templateViewModel.templateFields.filter { it.toDocumentFieldType().isSignatureLike }
        for (field in credentialFields) {
            when (field.toDocumentFieldType()) {
                DocumentFieldType.SIGNATURE -> {
                    val credentialBinding = currentBinding.priceItemLeft
                    if (signatureBitmap != null) {
                        credentialBinding.thumbnailImage.setImageBitmap(signatureBitmap)
                        credentialBinding.avatarImage.visibility = View.GONE
                        credentialBinding.root.isClickable = false
                        val editReasonView = credentialBinding.badgeImage
                        editReasonView.visibility =
                            if (templateViewModel.userSettings.allowVisibleSignReason &&
                                templateViewModel.userSettings.visibleSignEnabled
                            ) View.VISIBLE else View.GONE
                        if (editReasonView.visibility == View.VISIBLE) {
                            editReasonView.setOnClickListener { onEditReasonClicked() }
                        }
                    }
                    credentialBinding.root.visibility = View.VISIBLE
                }

                DocumentFieldType.INITIAL -> {
                    val credentialBinding = currentBinding.priceItem
                    if (initialBitmap != null) {
                        credentialBinding.thumbnailImage.setImageBitmap(initialBitmap)
                        credentialBinding.avatarImage.visibility = View.GONE
                        credentialBinding.root.isClickable = false
                        val editReasonView = credentialBinding.badgeImage
                        editReasonView.visibility =
                            if (templateViewModel.userSettings.allowVisibleSignReason &&
                                templateViewModel.userSettings.visibleSignEnabled
                            ) View.VISIBLE else View.GONE
                        if (editReasonView.visibility == View.VISIBLE) {
                            editReasonView.setOnClickListener { onEditReasonClicked() }
                        }
                    }
                    credentialBinding.root.visibility = View.VISIBLE
                }

                DocumentFieldType.STAMP -> {
                    val credentialBinding = currentBinding.priceItemRight
                    if (stampBitmap != null) {
                        credentialBinding.thumbnailImage.setImageBitmap(stampBitmap)
                        credentialBinding.avatarImage.visibility = View.GONE
                        credentialBinding.root.isClickable = false
                    }
                    credentialBinding.root.visibility = View.VISIBLE
                }

                else -> Unit
            }
        }
    }

    /**
     * Clears chipLayout first so repeated renders do not duplicate views; the layout becomes
     * visible only if a non-credential field exists. Company, name, email and job title use the
     * view-model values as default, which win over fieldValue when non-empty; date fields get
     * their format from resolveText, and checkbox groups their condition text as helper. Other
     * types get no view.
     */
    private fun setupDocumentFields() {
        val currentBinding = binding
        currentBinding.chipLayout.removeAllViews()
        val documentFields = templateViewModel.templateFields.filter { !it.toDocumentFieldType().isSignatureLike }
        for (field in documentFields) {
            currentBinding.chipLayout.visibility = View.VISIBLE
            val fieldType = field.toDocumentFieldType()
            when (fieldType) {
                DocumentFieldType.COMPANY -> currentBinding.chipLayout.addView(
                    createTextFieldView(
                        field.fieldId, field.fieldLabel.orDefaultString(), field.fieldValue.orDefaultString(),
                        templateViewModel.company, field.isMandatory, fieldType, 1024
                    )
                )

                DocumentFieldType.NAME -> currentBinding.chipLayout.addView(
                    createTextFieldView(
                        field.fieldId, field.fieldLabel.orDefaultString(), field.fieldValue.orDefaultString(),
                        templateViewModel.name, field.isMandatory, fieldType, 1024
                    )
                )

                DocumentFieldType.EMAIL -> currentBinding.chipLayout.addView(
                    createTextFieldView(
                        field.fieldId, field.fieldLabel.orDefaultString(), field.fieldValue.orDefaultString(),
                        templateViewModel.email, field.isMandatory, fieldType, 1024, false
                    )
                )

                DocumentFieldType.TEXTFIELD -> currentBinding.chipLayout.addView(
                    createTextFieldView(
                        field.fieldId, field.fieldLabel.orDefaultString(), field.fieldValue.orDefaultString(),
                        field.defaultValue.orDefaultString(), field.isMandatory, fieldType, 1024
                    )
                )

                DocumentFieldType.JOBTITLE -> currentBinding.chipLayout.addView(
                    createTextFieldView(
                        field.fieldId, field.fieldLabel.orDefaultString(), field.fieldValue.orDefaultString(),
                        templateViewModel.jobTitle, field.isMandatory, fieldType, 1024
                    )
                )

                DocumentFieldType.CUSTOMDATE -> currentBinding.chipLayout.addView(
                    createDateView(
                        field.fieldId, field.fieldLabel.orDefaultString(), field.fieldValue.orDefaultString(),
                        field.defaultValue.orDefaultString(), field.isMandatory,
                        resolveText(field.dateFormat, fieldType)
                    )
                )

                DocumentFieldType.CHECKBOX -> currentBinding.chipLayout.addView(
                    createCheckBoxView(
                        field.fieldId, field.fieldLabel.orDefaultString(),
                        field.defaultValue.orDefaultString(), field.isMandatory
                    )
                )

                DocumentFieldType.DROPDOWN -> currentBinding.chipLayout.addView(
                    createDropDownView(
                        field.fieldId, field.fieldLabel.orDefaultString(), field.fieldValue.orDefaultString(),
                        field.defaultValue.orDefaultString(), field.dropdownValues, field.isMandatory
                    )
                )

                DocumentFieldType.RADIOGROUP -> currentBinding.chipLayout.addView(
                    createRadioGroupView(
                        field.fieldId, field.fieldLabel.orDefaultString(), field.subFields, field.isMandatory
                    )
                )

                DocumentFieldType.CHECKBOX_GROUP -> currentBinding.chipLayout.addView(
                    createCheckboxGroupView(
                        field.fieldId, field.fieldLabel.orDefaultString(), field.subFields, field.isMandatory,
                        getConditionText(requireContext(), field)
                    )
                )

                else -> Unit
            }
        }
    }

    /**
     * Limits the name to 200 characters. The watcher is attached after showTemplateDetails sets
     * the name, so the initial fill is not sent as an update.
     */
    private fun setupTemplateName() {
        binding.nameInput.addTextValidationWatcher(200, binding.nameLayout)
        binding.nameInput.doAfterTextChanged { text ->
            templateViewModel.updateTemplateName(text.toString())
        }
    }

    /**
     * Unlike onLordeTroEditorResult, the 98 check uses the activity result code. The pane closes
     * afterwards whatever the result.
     */
    private fun onUseTemplateCreatorResult(result: ActivityResult) {
        zsApplication.preferences.appPauseTime = 0L
        if (result.resultCode == 98 && result.data != null) {
            val isOwnerSigning =
                result.data?.getBooleanExtra("is_owner_signing", false).orDefaultBoolean()
            val nextDocumentData = result.data?.getStringExtra("next_document_data")
            val documentDetails: DomainDocumentDetails? = dialogHelper.getGson().fromJson(
                nextDocumentData,
                object : TypeToken<DomainDocumentDetails>() {}.type
            )
            detailsFragment?.openPendingDocument(documentDetails!!, isOwnerSigning)
        }
        backPressedCallback.remove()
        (parentCallback as? EmptyStateHost)?.onPaneClosed(true)
    }

    /**
     * Does nothing when there are no recipients. The sequential switch mirrors the template and is
     * later passed to recipient editors. The adapter is reused, so refreshes after edits replace
     * its list via submitList.
     */
    private fun setupRecipients() {
        val currentBinding = binding
        val viewModel = templateViewModel
        val recipients = viewModel.recipients
        if (recipients.isNotEmpty()) {
            currentBinding.contentLayout.visibility = View.VISIBLE
            currentBinding.recyclerList.visibility = View.VISIBLE
            val isSequential = templateViewModel.templateDetails?.isSequential.orDefaultBoolean()
            currentBinding.enableSwitch.isChecked = isSequential
            val adapter = recipientsAdapter
            adapter.setListener(this)
            adapter.setFromLordeTro(true)
            adapter.submitList(viewModel.run { recipients.flattenRecipients() })
            currentBinding.recyclerList.adapter = adapter
        }
    }

    private fun createTemplateViewModel(): TemplateQuickSendViewModel {
        return ViewModelProvider(this)[TemplateQuickSendViewModel::class.java]
    }

    /**
     * Order matters: recipients, tiles and fields are built before the containers are revealed,
     * and the name watcher is attached last. The folder is pushed into folderState, whose observer
     * updates the label and folderId; notes are shown with HTML tags stripped.
     */
    private fun showTemplateDetails() {
        val currentBinding = binding
        currentBinding.nameLayout.hint = getString(R.string.template_name_hint).withMandatoryMark(true)
        currentBinding.nameInput.setText(templateViewModel.templateName)
        currentBinding.labelText.visibility =
            if (templateViewModel.templateFields.isNotEmpty()) View.VISIBLE else View.GONE
        currentBinding.searchInput.setText(templateViewModel.templateDetails?.notes.stripHtmlTags())
        setSelectedFolder(
            DomainRequestFolder(
                templateViewModel.templateDetails?.folderName,
                templateViewModel.templateDetails?.folderId.orDefaultString()
            )
        )
        setupRecipients()
        setupCredentialFields()
        setupDocumentFields()
        currentBinding.progressIndicator.visibility = View.GONE
        currentBinding.scrollContainer.visibility = View.VISIBLE
        currentBinding.listLayout.visibility = View.VISIBLE
        setupTemplateName()
    }

    /**
     * Appends " *" in the theme's error color for mandatory labels: "Name" becomes "Name *" with
     * the span on the last two characters. Needs an attached context for the color.
     */
    private fun String.withMandatoryMark(isMandatory: Boolean): SpannedString {
        val builder = SpannableStringBuilder()
        builder.append(this)
        if (isMandatory) {
            val span = ForegroundColorSpan(requireContext().getThemeColor(MaterialR.attr.colorError))
            val start = builder.length
            builder.append(" *")
            builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return SpannedString(builder)
    }

    /**
     * Registered in onCreate before super.onCreate, so date picker sheets restored during
     * super.onCreate get this fragment as listener too.
     */
    private fun setupDatePickerListener() {
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is ValidityDatePickerSheet) {
                fragment.setListener(this)
            }
        }
    }

    /**
     * Assumes a DualPaneDocumentsFragment parent implements both interfaces; any other parent
     * leaves both references null.
     */
    private fun attachParent(fragment: Fragment?) {
        if (fragment is DualPaneDocumentsFragment) {
            detailsFragment = fragment as PendingDocumentOpener
            parentCallback = fragment as PaneController
        }
    }

    /**
     * Runs for every child attach, restored ones included; each known child gets its callback,
     * e.g. a ChooseTypeSheet choice goes to openCredentialCreator and LordeTroOptionsSheet to
     * lordeTro.
     */
    private fun onChildFragmentAttached(fragment: Fragment) {
        when (fragment) {
            is RecipientFragment -> fragment.setRecipientUpdateListener(this)
            is ChooseTypeSheet -> fragment.setOnChosen(::openCredentialCreator)
            is VisibleSignatureFragment -> fragment.setSignatureCallback(this)
            is FolderFilterSheet -> fragment.setOnFolderSelectedListener(::setSelectedFolder)
            is AddRecipientFragment -> fragment.setListener(this)
            is LordeTroOptionsSheet -> fragment.setLordeTroListener(::lordeTro)
        }
    }

    /**
     * Passes the current name, or the orDefaultString default, with the source and credential
     * type; the result arrives in onCredentialResult.
     */
    private fun openCredentialCreator(credentialFrom: CredentialSource, credentialFor: SignatureType) {
        launchCredentialCreation(
            CredentialCreationContract.CredentialCreationMeta(
                credentialFor,
                credentialFrom,
                templateViewModel.name.orDefaultString()
            )
        )
    }

    /**
     * Goes through folderState rather than the view, so the observer in observeViewModel applies
     * the change.
     */
    private fun setSelectedFolder(domainRequestFolder: DomainRequestFolder) {
        templateViewModel.folderState.value = domainRequestFolder
    }

    /**
     * Same as the confirm button but with validateAndSend(false) and openEditorAfterSend true, so
     * a quick-send success opens the editor. No restriction check here; the save button checks
     * before showing the options sheet.
     */
    private fun lordeTro() {
        templateViewModel.documentTitle = binding.searchInput.text.toString()
        templateViewModel.openEditorAfterSend = true
        val (message, isValid) = templateViewModel.validateAndSend(false)
        if (!isValid) {
            showToast(requireContext(), message)
        }
    }

    /**
     * Witnesses open AddRecipientFragment; every other action type opens RecipientFragment for
     * editing. Both get the current sequential switch state.
     */
    private fun openRecipientEditor(domainRecipient: RecipientDetails) {
        if (domainRecipient.actionType == RecipientActionType.WITNESS) {
            AddRecipientFragment.showLordeTro(domainRecipient, binding.enableSwitch.isChecked, childFragmentManager)
            return
        }
        RecipientFragment.showEditRecipient(
            domainRecipient,
            1,
            binding.enableSwitch.isChecked,
            childFragmentManager,
            true
        )
    }

    override fun onRecipientClicked(position: Int, recipientDetails: RecipientDetails) {
    }

    override fun onRecipientEdited(recipientDetails: RecipientDetails) {
        openRecipientEditor(recipientDetails)
    }

    /**
     * Opens the recipient screen for this position with the current sequential switch state.
     */
    override fun onRecipientPositionChanged(position: Int, recipientDetails: RecipientDetails) {
        RecipientFragment.showRecipient(
            recipientDetails,
            position,
            binding.enableSwitch.isChecked,
            childFragmentManager
        )
    }

    /**
     * requestCode is the field id given to showDropDown, and selectedOrdinal indexes the field's
     * dropdownValues in the order shown. Setting the text fires the watcher, which records the
     * value; the pick is also stored as the field's defaultValue for the next preselection.
     */
    override fun onItemSelected(requestCode: String, selectedOrdinal: Int) {
        val dropdownValues = templateViewModel.templateFields.firstOrNull { it.fieldId == requestCode }?.dropdownValues
        val fieldView: View? = binding.chipLayout.findViewWithTag(requestCode)
        if (fieldView != null) {
            val editText: TextInputEditText? = fieldView.findViewById(R.id.documentFieldET)
            if (editText != null && dropdownValues != null) {
                editText.setText(dropdownValues[selectedOrdinal].dropdownValue)
            }
        }
        if (dropdownValues != null) {
            templateViewModel.templateFields.firstOrNull { it.fieldId == requestCode }?.defaultValue =
                dropdownValues[selectedOrdinal].dropdownValue.orDefaultString()
        }
    }

    /**
     * Closes the visible signature screen before building the field with both bitmaps and the
     * reason as signatureName.
     */
    override fun onSignatureSaved(signatureBitmap: Bitmap, initialBitmap: Bitmap, reason: String) {
        hideVisibleSignature()
        templateViewModel.buildField(initial = initialBitmap, signature = signatureBitmap, signatureName = reason)
    }

    /**
     * The date is formatted with the field's own format, resolved as in setupDocumentFields;
     * setText then reports it through the watcher. Nothing happens if the view or field is not
     * found.
     */
    override fun onDateSelected(requestCode: String?, millis: Long, dateFormat: String?) {
        val fieldView: View? = binding.chipLayout.findViewWithTag(requestCode)
        if (fieldView != null) {
            val editText: TextInputEditText? = fieldView.findViewById(R.id.documentFieldET)
            if (editText != null) {
                val field = templateViewModel.templateFields.firstOrNull { it.fieldId == requestCode }
                if (field != null) {
                    editText.setText(millis.formatDate(resolveText(field.dateFormat, DocumentFieldType.CUSTOMDATE)))
                }
            }
        }
    }

    override fun onRecipientRemoved(recipientDetails: RecipientDetails) {
    }

    /**
     * Shared by the back callback and the toolbar arrow: after the base handling, the back
     * callback is removed and the pane closed.
     */
    override fun onRefreshRequested() {
        super.onRefreshRequested()
        backPressedCallback.remove()
        (parentCallback as? EmptyStateHost)?.onPaneClosed(true)
    }

    override fun onOrderChanged(
        recipientDetailsList: ArrayList<RecipientDetails>,
        fromPosition: Int,
        toPosition: Int
    ) {
    }

    /**
     * Sub-action recipients merge through updateSubActions, others replace the entry at position;
     * the list is then rebuilt.
     */
    override fun onRecipientUpdated(position: Int, recipientDetails: RecipientDetails) {
        if (recipientDetails.isSubAction) {
            templateViewModel.updateSubActions(recipientDetails)
        } else {
            templateViewModel.replaceRecipient(position, recipientDetails)
        }
        setupRecipients()
    }

    /**
     * Recipients saved from AddRecipientFragment are merged as sub-actions; the list is then
     * rebuilt.
     */
    override fun onRecipientSaved(recipientDetails: RecipientDetails) {
        templateViewModel.updateSubActions(recipientDetails)
        setupRecipients()
    }

    /**
     * Parent links and attach listeners are set before super.onCreate so children restored there
     * are wired too.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        attachParent(parentFragment)
        setupDatePickerListener()
        childFragmentManager.addFragmentOnAttachListener { _, fragment -> onChildFragmentAttached(fragment) }
        super.onCreate(savedInstanceState)
        isFromSearch = requireArguments().getBoolean("is_from_search", false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DetailScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Removes the callback even when no close path has done so.
     */
    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    /**
     * The menu provider was added without a lifecycle owner and must be removed by hand; the
     * adapter drops its listener to this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recipientsAdapter.clearListener()
        (requireActivity() as MenuHost).removeMenuProvider(menuProvider)
    }

    /**
     * loadArguments runs before anything reads template data. A fresh start fetches the template
     * and renders on mainState SUCCESS; a restore renders at once from the retained view model.
     * Only SignException is caught: code 5001 shows the restricted dialog, other codes are just
     * printed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
            templateViewModel.loadArguments(requireArguments())
            setupToolbar()
            setupMenu()
            setupClickListeners()
            observeViewModel()
            if (savedInstanceState == null) {
                templateViewModel.fetchTemplateDetails()
                return
            }
            showTemplateDetails()
        } catch (e: SignException) {
            e.printStackTrace()
            if (e.errorCode == 5001) {
                showRestrictedMessage()
            }
        }
    }

    override fun onSubActionClicked(recipientDetails: RecipientDetails) {
    }

    override fun onReset() {
        hideVisibleSignature()
    }

    /**
     * Matches only MaterialCheckBox instances; CheckBoxFilter below does the same.
     */
    object CheckBoxPredicate : (Any?) -> Boolean {
        override fun invoke(p1: Any?): Boolean {
            return p1 is MaterialCheckBox
        }
    }

    /**
     * Function object forwarding a chosen source and credential type to openCredentialCreator, the
     * same call ::openCredentialCreator makes in onChildFragmentAttached.
     */
    private class CredentialUpdateChooserReference(private val receiver: TemplateLordeTroFragment) :
        (CredentialFrom, CredentialFor) -> Unit {
        fun onCredentialUpdateChooserClick(credentialFrom: CredentialFrom, credentialFor: CredentialFor) {
            receiver.openCredentialCreator(credentialFrom, credentialFor)
        }

        override fun invoke(p1: CredentialFrom, p2: CredentialFor) {
            onCredentialUpdateChooserClick(p1, p2)
        }
    }

    /**
     * Forwards a chosen folder to setSelectedFolder.
     */
    private class FolderChangedReference(private val receiver: TemplateLordeTroFragment) :
        (DomainRequestFolder) -> Unit {
        fun onFolderChanged(folder: DomainRequestFolder) {
            receiver.setSelectedFolder(folder)
        }

        override fun invoke(p1: DomainRequestFolder) {
            onFolderChanged(p1)
        }
    }

    /**
     * Forwards the options sheet's click to lordeTro.
     */
    private class LordeTroClickedReference(private val receiver: TemplateLordeTroFragment) : () -> Unit {
        fun onLordeTroClicked() {
            receiver.lordeTro()
        }

        override fun invoke() {
            onLordeTroClicked()
        }
    }

    /**
     * Returns the activity's ViewModelStore, so view models obtained through it are
     * activity-scoped.
     */
    class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    /**
     * Uses the given producer when present, otherwise the activity's default creation extras.
     */
    class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment,
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return extrasProducer?.invoke() ?: fragment.requireActivity()
                .defaultViewModelCreationExtras
        }
    }

    /**
     * Supplies the activity's default view model factory.
     */
    class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    /**
     * Subclassing TypeToken keeps DomainDocumentDetails as a type Gson can read at runtime, as the
     * anonymous TypeTokens in the result handlers do.
     */
    class LordeTroEditorLauncherDocumentDetails : TypeToken<DomainDocumentDetails>()

    class CreatorLauncherDocumentDetails : TypeToken<DomainDocumentDetails>()

    class UseTemplateCreatorLauncherDocumentDetails : TypeToken<DomainDocumentDetails>()

    class EditorLauncherDocumentDetails : TypeToken<DomainDocumentDetails>()

    object CheckBoxFilter : (Any?) -> Boolean {
        override fun invoke(p1: Any?): Boolean {
            return p1 is MaterialCheckBox
        }
    }
}
