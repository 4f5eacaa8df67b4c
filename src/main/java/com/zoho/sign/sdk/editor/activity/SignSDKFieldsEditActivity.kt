/*
 * Edits one placed signing field. It reads the field from FieldEditViewModel, shows or hides
 * controls by field type and fills them from the stored properties. On save it writes the edits
 * back into that same field object, then finishes with a result intent. onCreate hooks fragment
 * attachment, inflates the binding and runs initViews, whose fixed order wires the view models,
 * lists, intent extras, defaults and observers. Dropdown options live in DropdownAdapter and are
 * copied into DropdownSpinnerViewModel for the default-value sheet, while radio options live in
 * RadioButtonAdapter. Bottom sheets and list rows report back through the listener interfaces this
 * class implements.
 */
package com.zoho.sign.sdk.editor.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sign.sdk.editor.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.editor.domainmodel.DomainSubField
import com.zoho.sign.sdk.editor.domainmodel.DomainValidation
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.extension.SignSDKFontStyle
import com.zoho.sign.sdk.extension.SpinnerTag
import com.zoho.sign.sdk.extension.TextValidationType
import cb.ErrorMessages
import cb.LayoutResources
import cb.ResColors
import db.BaseSignActivity
import dc.DragStartListener
import dc.DropdownDefaultValueSheet
import dc.SpinnerBottomSheet
import ec.EditorField
import fb.ItemTouchCallback
import fc.FieldEditViewModel
import gc.SignSDKUtils
import hd.MaxLengthInputFilter
import id.DropdownSpinnerViewModel
import wb.SignSDKFieldsEditBinding
import yb.DropdownAdapter
import yb.DropdownListener
import yb.FieldValueListener
import yb.RadioButtonAdapter
import yb.RadioListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale

class SignSDKFieldsEditActivity : BaseSignActivity(), FieldValueListener, DropdownListener,
    RadioListener, DragStartListener {

    /**
     * Data-binding object for the layout; assigned in onCreate before initViews, so every helper
     * below assumes it is set.
     */
    private lateinit var binding: SignSDKFieldsEditBinding
    /**
     * Holds the edited field (fieldObj) and the screen's editable state, such as font size, colour
     * index and format indexes; obtained from ViewModelProvider, so it outlives configuration
     * changes.
     */
    private lateinit var viewModel: FieldEditViewModel
    /**
     * Holds the dropdown option list plus the chosen default value and its position; the selected
     * value is what fieldValue saves as a dropdown's default.
     */
    private lateinit var dropdownSpinnerViewModel: DropdownSpinnerViewModel
    /**
     * Source of truth for dropdown options while editing: every edit copies currentList, changes
     * the copy and submits it back.
     */
    private lateinit var dropdownAdapter: DropdownAdapter
    /**
     * Drives drag-to-reorder on the dropdown list; attached in setupDropdownRecycler and used from
     * onStartDrag.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * Source of truth for radio options while editing; fieldValue saves its list as the field's
     * subFields.
     */
    private lateinit var radioButtonAdapter: RadioButtonAdapter


    /**
     * Order matters. The view models must exist before anything reads them, and both adapters must
     * exist before setupDefaults, because bindFieldProperties can submit dropdown or radio lists
     * into them. Colour clicks and the colour observer come last, so the observer first receives
     * the colour index already chosen during setupDefaults.
     */
    private fun initViews(savedInstanceState: Bundle?) {
        bindViewModels()
        setupDropdownRecycler()
        setupRadioRecycler()
        restoreState(savedInstanceState)
        setupDefaults()
        setupColorClicks()
        observeFontColor()
    }

    /**
     * Both view models are scoped to this activity; giving them to the binding with this activity
     * as lifecycle owner lets layout expressions follow their live values.
     */
    private fun bindViewModels() {
        viewModel = ViewModelProvider(this).get(FieldEditViewModel::class.java)
        dropdownSpinnerViewModel = ViewModelProvider(this).get(DropdownSpinnerViewModel::class.java)

        binding.viewModel = viewModel
        binding.spinnerViewModel = dropdownSpinnerViewModel
        binding.lifecycleOwner = this
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        // Seeds the dropdown selection from the field's stored default value; loadDropdownValues
        // later resolves it to a list position.
        if (savedInstanceState == null) dropdownSpinnerViewModel.setSelectedValue(
            SignSDKUtils.stringOrDefault(viewModel.fieldObj?.defaultValue)
        )
        // Extras are copied into the view model only on a fresh start. After recreation the view
        // model already holds these values, and reading the extras again would reset them.
        if (savedInstanceState == null) {
            // Missing extras fall back to defaults, for example a max font size of 66 and zero for
            // the view pager and image point sizes; scaleFontSize later receives these values as
            // they are.
            viewModel.setIncrementIndex(intent.getIntExtra("fieldIdCount", 0))
            viewModel.setSelfSign(intent.getBooleanExtra("self_sign", false))
            viewModel.setPreFillByYou(intent.getBooleanExtra("isPreFillByYou", false))
            viewModel.setMaxFontSize(intent.getIntExtra("maxFontSize", 66))
            viewModel.setViewPagerWidth(intent.getIntExtra("viewPagerWidth", 0))
            viewModel.setViewPagerHeight(intent.getIntExtra("viewPagerHeight", 0))
            viewModel.setImagePointWidth(intent.getIntExtra("imagePointWidth", 0))
            viewModel.setImagePointHeight(intent.getIntExtra("imagePointHeight", 0))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The attach listener is registered before super.onCreate because the fragment manager
        // re-attaches restored fragments during that call. Registered any later, a
        // SpinnerBottomSheet restored after rotation would have no selection listener.
        registerFragmentCallbacks()
        super.onCreate(savedInstanceState)

        // The binding must exist before initViews, which touches its views throughout.
        binding = DataBindingUtil.setContentView(
            this, LayoutResources.activitySignSdkFieldsEdit
        )
        initViews(savedInstanceState)
    }

    /**
     * Every SpinnerBottomSheet attached to this activity, whether new or restored, gets this
     * activity as its selection listener.
     */
    private fun registerFragmentCallbacks() {
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is SpinnerBottomSheet) {
                fragment.setSelectionListener(this)
            }
        }
    }

    /**
     * The default recent colour is set as the tint first, so setupColorCircles paints it unless
     * bindFieldProperties replaced it with a stored custom colour through applyColor. Visibility
     * is decided before properties are bound, and the observers are registered only after
     * bindFieldProperties has filled in the format values.
     */
    private fun setupDefaults() {
        viewModel.setFontColorTint(
            ResourcesCompat.getColor(
                resources, ResColors.defaultRecentFontColor, null
            )
        )

        updateVisibilityForFieldType()

        bindFieldProperties()

        setupColorCircles()

        applyInputFilters()
        // Some branches of updateVisibilityForFieldType, which ran earlier, set this too; this
        // call makes the save button visible for every field type.
        binding.setVisibleSaveButton(true)
        setClickListeners()
        observeNameUser()
        observeFieldValues()
    }

    // Colour indexes: 0 black, 1 red, 2 blue, 3 recent custom colour
    private fun setupColorClicks() {
        // Each circle only changes the selected index; observeFontColor turns the index into a
        // colour and moves the tick.
        binding.signSdkFontBlackColor.sdkColorCircle.setOnClickListener { viewModel.setSelectedColor(0) }
        binding.signSdkFontRedColor.sdkColorCircle.setOnClickListener { viewModel.setSelectedColor(1) }
        binding.signSdkFontBlueColor.sdkColorCircle.setOnClickListener { viewModel.setSelectedColor(2) }
        binding.signSdkFontRecentColor.sdkColorCircle.setOnClickListener { viewModel.setSelectedColor(3) }
    }

    /**
     * Only shows or hides controls. Views not named in a branch keep the visibility the layout
     * gives them, and a field type matching no branch changes nothing below the first two checks.
     */
    private fun updateVisibilityForFieldType() {
        if (viewModel.isSelfSign()) {
            binding.signSdkFieldsEditFieldDescriptionContainer.visibility = View.GONE
        }
        // Text validation shows only for a Textfield when neither self-sign nor pre-fill-by-you is
        // set; bindFieldProperties uses the same test before calling showValidation.
        binding.signSdkFieldsEditTextValidationLayout.visibility = if (
            !viewModel.isSelfSign() && !viewModel.isPreFillByYou() && viewModel.fieldObj?.fieldType == "Textfield"
        ) View.VISIBLE
        else View.GONE

        when (SignSDKUtils.stringOrDefault(viewModel.fieldObj?.fieldType)) {
            "Signature",
            "Initial",
            "Image",
            "Stamp" -> {
                // These types carry no text, so every font control is hidden. Image fields
                // additionally cannot be marked movable, and resizing is offered only when not
                // self-signing.
                binding.signSdkFieldsEditFontColorContainer.visibility = View.GONE
                binding.signSdkFieldsEditFieldFormatFontLayout.visibility = View.GONE
                binding.signSdkFieldsEditBoldBtn.visibility = View.GONE
                binding.signSdkFieldsEditItalicBtn.visibility = View.GONE
                binding.signSdkFieldsEditRequiredCheckbox.visibility = View.VISIBLE
                binding.signSdkFieldsEditMovableCheckbox.visibility =
                    if (SignSDKUtils.stringOrDefault(viewModel.fieldObj?.fieldType) != "Image") View.VISIBLE else View.GONE
                binding.signSdkFieldsEditResizableCheckbox.visibility =
                    if (!viewModel.isSelfSign()) View.VISIBLE else View.GONE
            }


            "Textfield" -> {
                // When self-signing, every Textfield option below is hidden, leaving only the text
                // itself to edit.
                binding.signSdkFieldsEditReadOnlyCheckbox.visibility =
                    if (!viewModel.isSelfSign()) View.VISIBLE else View.GONE
                binding.signSdkFieldsEditRequiredCheckbox.visibility =
                    if (!viewModel.isSelfSign()) View.VISIBLE else View.GONE
                binding.signSdkFieldsEditDefaultValueContainer.visibility =
                    if (!viewModel.isSelfSign()) View.VISIBLE else View.GONE
                binding.signSdkFieldsEditFixedHeightCheckbox.visibility =
                    if (!viewModel.isSelfSign()) View.VISIBLE else View.GONE
                binding.signSdkFieldsEditFixedWidthCheckbox.visibility =
                    if (!viewModel.isSelfSign()) View.VISIBLE else View.GONE
            }

            "Dropdown" -> {
                // Dropdown shows its options list whether or not the user is self-signing.
                binding.signSdkFieldsEditReadOnlyCheckbox.visibility = View.VISIBLE
                binding.signSdkFieldsEditRequiredCheckbox.visibility = View.VISIBLE
                binding.signSdkFieldsEditDropDown.visibility = View.VISIBLE
            }

            "Checkbox" -> {
                // A checkbox has no text styling; its checked state is saved as the default value
                // "true" or "false" in fieldValue.
                binding.signSdkFieldsEditFontColorContainer.visibility = View.GONE
                binding.signSdkFieldsEditFieldFormatFontLayout.visibility = View.GONE
                binding.signSdkFieldsEditBoldBtn.visibility = View.GONE
                binding.signSdkFieldsEditItalicBtn.visibility = View.GONE
                binding.signSdkFieldsEditReadOnlyCheckbox.visibility = View.VISIBLE
                binding.signSdkFieldsEditRequiredCheckbox.visibility = View.VISIBLE
                binding.signSdkFieldsEditCheckedCheckbox.visibility = View.VISIBLE
            }

            "Radiogroup" -> {
                // Radio groups cannot be set read-only here; the shown list holds the group's sub
                // fields.
                binding.signSdkFieldsEditReadOnlyCheckbox.visibility = View.GONE
                binding.signSdkFieldsEditRequiredCheckbox.visibility = View.VISIBLE
                binding.signSdkFieldsEditRadioGroup.visibility = View.VISIBLE
                binding.signSdkFieldsEditFieldFormatFontLayout.visibility = View.GONE
                binding.signSdkFieldsEditFontColorContainer.visibility = View.GONE
                binding.signSdkFieldsEditBoldBtn.visibility = View.GONE
                binding.signSdkFieldsEditItalicBtn.visibility = View.GONE
            }

            "Date", "CustomDate" -> {
                // For self-signed dates the text box shows a formatted date rather than a label,
                // so its container is disabled and updateDateText supplies the text.
                binding.setIsDateField(true)
                binding.setIsNameField(false)
                binding.setVisibleSaveButton(true)

                if (viewModel.isSelfSign()) {
                    setFieldNameEnabled(false)
                }
            }

            "Name" -> {
                // Self-signed Name fields are filled from the user profile; updateFieldNameText
                // may re-enable the box when the last name is missing.
                binding.setIsDateField(false)
                binding.setIsNameField(true)
                binding.setVisibleSaveButton(true)
                if (viewModel.isSelfSign()) {
                    setFieldNameEnabled(false)
                }
                binding.signSdkFieldsEditFixedWidthCheckbox.visibility =
                    if (!viewModel.isSelfSign()) View.VISIBLE else View.GONE
            }

            "Company", "Jobtitle", "Email" -> {
                // As with Name, these show stored values when self-signing, so the text box is
                // locked.
                if (viewModel.isSelfSign()) {
                    setFieldNameEnabled(false)
                }
                binding.signSdkFieldsEditFixedWidthCheckbox.visibility =
                    if (!viewModel.isSelfSign()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun loadRadioButtons() {
        val availablePositions = viewModel.fieldObj?.subFields
        if (availablePositions.isNullOrEmpty()) {
            binding.signSdkFieldsEditRadioGroup.visibility = View.GONE
        } else {
            // The increment index becomes the intent's fieldIdCount plus the number of sub fields,
            // counting deleted ones. For example, 3 plus 4 sub fields gives 7, which
            // addRadioButton uses in new option names. This overrides the value restoreState set.
            val currentIndex = intent.getIntExtra("fieldIdCount", 0) + availablePositions.size
            viewModel.setIncrementIndex(currentIndex)

            // Deleted sub fields stay in fieldObj but are not shown; if none remain, the group
            // view is hidden.
            val filtered = ArrayList<DomainSubField>()
            for (subField in availablePositions) {
                if (!subField.isDeleted) {
                    filtered.add(subField)
                }
            }
            if (filtered.isNotEmpty()) {
                radioButtonAdapter.submitList(filtered)
            } else {
                binding.signSdkFieldsEditRadioGroup.visibility = View.GONE
            }
            // The group's reference position comes from the first stored sub field, deleted or
            // not, and is returned in the result intent as radioXValue and radioYValue.
            viewModel.setRadioXValue(availablePositions[0].xValue)
            viewModel.setRadioYValue(availablePositions[0].yValue)
        }
    }

    /**
     * Only self-signed Name fields follow the current user. When a profile arrives, its first and
     * last names are stored and the text is rebuilt; while it is missing, getUserData is called,
     * and the observer runs again on each new user value.
     */
    private fun observeNameUser() {
        if (viewModel.fieldObj?.fieldType == "Name") {
            if (viewModel.isSelfSign()) {
                viewModel.currentUser.observe(this) { signSDKUser ->
                    val userProfile = signSDKUser?.userProfile
                    if (userProfile != null) {
                        viewModel.setFirstName(userProfile.firstName)
                        viewModel.setLastName(userProfile.lastName)
                        updateFieldNameText()
                    } else {
                        viewModel.getUserData()
                    }
                }
            }
        }
    }

    /**
     * A Checkbox starts checked only when its default value is exactly the string "true", which is
     * the form fieldValue writes.
     */
    private fun bindCheckboxes() {
        val fieldObj = viewModel.fieldObj
        binding.signSdkFieldsEditRequiredCheckbox.isChecked =
            SignSDKUtils.booleanOrDefault(fieldObj?.isRequired)
        binding.signSdkFieldsEditReadOnlyCheckbox.isChecked =
            SignSDKUtils.booleanOrDefault(fieldObj?.isReadOnly)
        if (fieldObj?.fieldType == "Checkbox") {
            binding.signSdkFieldsEditCheckedCheckbox.isChecked = fieldObj.defaultValue == "true"
        }
    }

    /**
     * Stores the colour as #RRGGBB by dropping the first two hex digits of the ARGB int: opaque
     * 0xFF336699 gives "ff336699", then "#336699". The field-name preview is recoloured as well.
     */
    private fun applyFontColor(color: Int) {
        val hex = Integer.toHexString(color).substring(2); viewModel.setFontColorHex("#$hex")
        binding.signSdkFieldsEditFieldName.setTextColor(color)
    }

    /**
     * The validation type index comes from the stored type, and updateValidationVisibility then
     * shows the custom pattern block for index 1. The stored regex and error message are then set
     * in the view model; the error replaces the default custom error that index 1 just put there.
     */
    private fun showValidation(domainValidationObj: DomainValidation?) {
        binding.signSdkFieldsEditTextValidationLayout.visibility = View.VISIBLE
        viewModel.setValidationTypeIndex(SignSDKUtils.validationTypeIndexOf(domainValidationObj?.validationType))
        updateValidationVisibility(viewModel.getValidationTypeIndex())
        viewModel.getValidationTypeText().p(viewModel.getValidationTypeLabel(resources))
        viewModel.getValidationRegex().p(domainValidationObj?.validationRegex)
        viewModel.availableError().p(domainValidationObj?.validationErrorMessage)
    }

    /**
     * An index of -1 falls back to 0, so the getNameFormats lookup below stays in range. With no
     * stored name format, the index the view model already held is kept.
     */
    private fun loadOwnerProfile() {
        val nameFormat = viewModel.fieldObj?.nameFormat
        if (nameFormat != null) {
            viewModel.setNameFormatIndex(
                SignSDKUtils.nameFormatIndexOf(
                    resources, nameFormat
                )
            )
        }
        if (viewModel.getNameFormatIndex() == -1) viewModel.setNameFormatIndex(0)
        viewModel.getNameFormat().p(
            SignSDKUtils.getNameFormats(resources)[viewModel.getNameFormatIndex()]
        )
    }


    /**
     * Non-deleted options go to the adapter. Deleted ones are kept in the view model so fieldValue
     * can send them back along with the rest. A focus position of -1 stops any row from taking
     * focus on load. The spinner list is set even when empty, and the stored default is then
     * matched to a position.
     */
    private fun loadDropdownValues() {
        val selectionList = ArrayList<DomainDropDownValue>()
        val valueList = viewModel.fieldObj?.dropdownValues
        if (!valueList.isNullOrEmpty()) {
            for (value in valueList) {
                if (!value.isDeleted)
                    selectionList.add(value)
                else
                    viewModel.addDeletedDropdownValue(value)
            }
            dropdownAdapter.setFocusPosition(-1)
            dropdownAdapter.submitList(selectionList)
        }
        dropdownSpinnerViewModel.setDropdownValues(selectionList)
        syncDropdownSelection()
        // A non-empty selection, now matched to a position, is handed to getSelectedValueData
        // again.
        val current = dropdownSpinnerViewModel.getSelectedValue()
        if (current.isNotEmpty()) {
            dropdownSpinnerViewModel.getSelectedValueData().p(current)
        }
    }

    /**
     * Finds the first option whose text equals the selected value: options ["A", "B"] with
     * selection "B" give position 1. With duplicate texts the earliest match wins, and with no
     * match the position becomes -1. An empty selection returns before the position is touched.
     */
    private fun syncDropdownSelection() {
        val selectedValue = dropdownSpinnerViewModel.getSelectedValue()
        if (TextUtils.isEmpty(selectedValue)) return
        var index = -1
        val values = dropdownSpinnerViewModel.getDropdownValues()
        if (values.isNotEmpty()) {
            for (i in values.indices) {
                if (selectedValue == values[i].dropdownValue) {
                    index = i
                    break
                }
            }
        }
        dropdownSpinnerViewModel.setSelectedPosition(index)
        dropdownSpinnerViewModel.getSelectedValueData().p(dropdownSpinnerViewModel.getSelectedValue())
    }

    /**
     * Everything here is skipped when the field has no fieldProperties. That also skips the
     * dropdown, radio, font and format loading done in bindFieldCommonViews.
     */
    private fun bindFieldProperties() {
        val props = viewModel.fieldObj?.fieldProperties
        if (props != null) {
            // Passing the negation leaves the button activated exactly when the stored style is
            // bold, because setBoldActivated stores the inverse of its argument.
            setBoldActivated(!props.isBold)
            setItalicActivated(!props.isItalic)
            binding.signSdkFieldsEditMovableCheckbox.isChecked =
                SignSDKUtils.booleanOrDefault(viewModel.fieldObj?.isMovable)
            binding.signSdkFieldsEditResizableCheckbox.isChecked =
                SignSDKUtils.booleanOrDefault(viewModel.fieldObj?.isResizable)
            binding.signSdkFieldsEditFixedWidthCheckbox.isChecked = props.isFixedWidth
            binding.signSdkFieldsEditFixedHeightCheckbox.isChecked = props.isFixedHeight
            val fontColor = props.fontColor
            if (!fontColor.isNullOrEmpty()) {
                // fontColor is stored without the leading #. getColorState maps the colour to a
                // circle index: 3 is treated as a custom colour, which becomes the tint and fills
                // the recent circle, while other indexes just select a preset circle.
                val rawColor = Color.parseColor("#" + props.fontColor)
                val colorState = viewModel.getColorState(rawColor, resources)
                if (colorState == 3) {
                    viewModel.setFontColorTint(rawColor)
                    applyColor(rawColor)
                } else {
                    viewModel.setSelectedColor(colorState)
                }
            }
            else {
                // With no stored colour, index 0 is selected.
                viewModel.setSelectedColor(0)
            }

            if (viewModel.fieldObj?.fieldType == "Textfield" && !viewModel.isSelfSign() && !viewModel.isPreFillByYou()) {
                showValidation(viewModel.fieldObj?.validation)
            }

            if (viewModel.isSelfSign()) {
                // When self-signing, the text box shows the field's value. Dates are read as epoch
                // milliseconds and formatted with the pattern derived from dateFormat, while other
                // types show the value unchanged. Otherwise the box shows the field's name.
                if (viewModel.fieldObj?.value != null) {
                    if (viewModel.fieldObj?.fieldType == "Date" || viewModel.fieldObj?.fieldType == "CustomDate") {
                        val formattedDateFormat =
                            SignSDKUtils.toDatePattern(viewModel.fieldObj?.dateFormat)
                        val dateFormatter = SimpleDateFormat(
                            formattedDateFormat,
                            Locale.getDefault()
                        )
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = SignSDKUtils.toLongOrDefault(
                            viewModel.fieldObj?.value
                        )
                        binding.signSdkFieldsEditFieldName.setText(dateFormatter.format(calendar.time))
                    } else {
                        binding.signSdkFieldsEditFieldName.setText(viewModel.fieldObj?.value)
                    }
                }
            } else {
                if (viewModel.fieldObj?.fieldName != null) {
                    binding.signSdkFieldsEditFieldName.setText(viewModel.fieldObj?.fieldName)
                }
            }

            bindCheckboxes()

            bindFieldCommonViews()
        }
    }

    /**
     * Font size is scaled from stored units using the view pager and image point widths, except
     * for Checkbox and Radiogroup, which keep whatever size the view model holds. The size buttons
     * are refreshed in every case.
     */
    private fun bindFieldCommonViews() {
        val fieldObj = viewModel.fieldObj
        val description = fieldObj?.description
        if (!description.isNullOrEmpty()) {
            binding.signSdkFieldsEditFieldDescription.setText(description)
        }

        if (fieldObj?.fieldType != "Checkbox" && fieldObj?.fieldType != "Radiogroup") {
            val fontSize = SignSDKUtils.floatOrDefault(
                fieldObj?.fieldProperties?.fontSize
            )
            viewModel.setFontSize(
                SignSDKUtils.scaleFontSize(
                    resources,
                    fontSize,
                    viewModel.getViewPagerWidth(),
                    viewModel.getImagePointWidth()
                )
            )
        }

        updateFontSizeButtons(viewModel.getFontSize())

        // Only Dropdown and Radiogroup have option lists to load.
        when (fieldObj?.fieldType) {
            "Dropdown" -> loadDropdownValues()
            "Radiogroup" -> loadRadioButtons()
        }

        // A null or empty default leaves the default-value box as the layout provides it.
        val defaultValue = fieldObj?.defaultValue
        if (!defaultValue.isNullOrEmpty()) {
            binding.signSdkFieldsEditDefaultValue.setText(fieldObj?.defaultValue)
        }

        // Font family, date format and name format come last; their values reach the observers
        // that observeFieldValues registers afterwards.
        applyFontFamily()
        bindFieldDefaults()
        loadOwnerProfile()
    }

    /**
     * The tag check stops a repeated tap from opening a second sheet while one is showing; the tag
     * argument, a SpinnerTag name, is passed to the sheet's newInstance.
     */
    private fun showSpinnerSheet(tag: String?) {
        if (supportFragmentManager.findFragmentByTag("editorSpinnerBottomSheet") == null) {
            SpinnerBottomSheet.newInstance(tag).R(
                supportFragmentManager, "editorSpinnerBottomSheet"
            )
        }
    }

    /**
     * Seeds the picker with the current custom tint. The callback paired with the OK label passes
     * its colour argument to applyColor, and the one paired with the cancel label ignores its
     * arguments.
     */
    private fun showColorPicker() {
        u4.b_2.n(this)
            .k(getString(ErrorMessages.colorPickerTitle))
            .g(viewModel.fontColorTint())
            .m(t4.c_2.c_3.FLOWER)
            .l(false)
            .c(12)
            .j(getString(ErrorMessages.okText)) { _, selectedColor, _ -> applyColor(selectedColor) }
            .i(getString(ErrorMessages.cancelText)) { _, _ -> }
            .b()
            .show()
    }

    /**
     * Index -1 falls back to 0. The format handed to getDateFormat, however, is the stored string
     * itself, which may be null.
     */
    private fun bindFieldDefaults() {
        val dateFormat = viewModel.fieldObj?.dateFormat
        if (dateFormat != null) {
            viewModel.setDateFormatIndex(viewModel.findDateFormatIndex(resources, dateFormat))
        }
        if (viewModel.getDateFormatIndex() == -1) viewModel.setDateFormatIndex(0)
        viewModel.getDateFormat().p(dateFormat)
    }

    /**
     * A TextView's textSize setter takes scaled pixels. Each button is enabled only while the
     * current size is strictly inside the view model's limit in that direction.
     */
    private fun updateFontSizeButtons(fontSize: Float) {
        binding.signSdkFieldsEditFieldName.textSize = fontSize
        binding.signSdkFieldsEditFontSizeIncreaseBtn.isEnabled =
            viewModel.getFontSize() < viewModel.getFontSizeUpperLimit()
        binding.signSdkFieldsEditFontSizeDecreaseBtn.isEnabled =
            viewModel.getFontSize() > viewModel.getFontSizeLowerLimit()
    }

    /**
     * Both text boxes are capped at 100 characters by LengthFilter; MaxLengthInputFilter receives
     * each box's container and comes first in the filter array.
     */
    private fun applyInputFilters() {
        binding.signSdkFieldsEditFieldName.filters = arrayOf(
            MaxLengthInputFilter(
                this, binding.signSdkFieldsEditFieldNameContainer
            ), InputFilter.LengthFilter(100)
        )
        binding.signSdkFieldsEditFieldDescription.filters = arrayOf(
            MaxLengthInputFilter(
                this, binding.signSdkFieldsEditFieldDescriptionContainer
            ), InputFilter.LengthFilter(
                100
            )
        )
    }

    private fun setClickListeners() {
        // Bold and italic buttons pass their current activated state, which the setters invert, so
        // each tap toggles the style and rebuilds the preview typeface.
        binding.signSdkFieldsEditBoldBtn.setOnClickListener { setBoldActivated(binding.signSdkFieldsEditBoldBtn.isActivated) }
        binding.signSdkFieldsEditItalicBtn.setOnClickListener { setItalicActivated(binding.signSdkFieldsEditItalicBtn.isActivated) }
        binding.signSdkFieldsEditFontSizeIncreaseBtn.setOnClickListener {
            if (viewModel.getFontSize() < viewModel.getFontSizeUpperLimit()) {
                // Steps by 2 while at least 2 remain below the upper limit, otherwise by 1. With a
                // limit of 66, size 64 goes to 66 and size 65 also goes to 66.
                val increaseValue =
                    if ((viewModel.getFontSizeUpperLimit() - viewModel.getFontSize()) >= 2f) 2f else 1f

                viewModel.setFontSize(viewModel.getFontSize() + increaseValue)
                updateFontSizeButtons(viewModel.getFontSize())
            }
        }
        binding.signSdkFieldsEditFontSizeDecreaseBtn.setOnClickListener {
            if (viewModel.getFontSize() > viewModel.getFontSizeLowerLimit()) {
                // The same rule applies downward: for a lower limit L, sizes L+2 and L+1 both end
                // at L.
                val decreaseValue =
                    if ((viewModel.getFontSize() - viewModel.getFontSizeLowerLimit()) >= 2f) 2f else 1f

                viewModel.setFontSize(viewModel.getFontSize() - decreaseValue)
                updateFontSizeButtons(viewModel.getFontSize())
            }
        }
        binding.signSdkFieldsEditBackBtn.setOnClickListener { onBackPressedDispatcher.g() }
        binding.signSdkFieldsEditSaveBtn.setOnClickListener { saveFieldProperties() }
        binding.signSdkFieldsEditDropDownAddBtn.setOnClickListener { addDropdownValue() }
        binding.signSdkFieldsEditDefaultValueDropDown.setOnClickListener {
            // Only options with text are offered as defaults, so blank rows just added cannot be
            // chosen; the selection is re-matched to this filtered list before the sheet opens.
            val confirmedList = ArrayList<DomainDropDownValue>()
            val currentList = dropdownAdapter.currentList
            for (value in currentList) {
                val name = value.dropdownValue
                if (!name.isNullOrEmpty()) confirmedList.add(value)
            }
            dropdownSpinnerViewModel.setDropdownValues(confirmedList)
            syncDropdownSelection()
            showDropdownDefaultSheet()
        }


        binding.signSdkFieldsEditFontStyle.setOnClickListener {
            SignSDKUtils.hideKeyboard(this)
            showSpinnerSheet(SpinnerTag.FONT_STYLE.tagName)
        }
        binding.signSdkFieldsEditDateFormat.setOnClickListener {
            SignSDKUtils.hideKeyboard(this)
            // The date-format list is used only when the field type equals the DATE_FORMAT tag
            // name; any other type gets the custom date list.
            val dateTag = SpinnerTag.DATE_FORMAT
            showSpinnerSheet(
                (if (viewModel.fieldObj?.fieldType != dateTag.tagName) SpinnerTag.CUSTOM_DATE_FORMAT
                else dateTag).tagName
            )
        }
        binding.signSdkFieldsEditNameFormat.setOnClickListener {
            SignSDKUtils.hideKeyboard(this)
            showSpinnerSheet(SpinnerTag.NAME_FORMAT.tagName)
        }
        // For Checkbox fields, read-only forces the checked state to match and locks it: ticking
        // read-only checks and disables the box, and unticking unchecks and enables it.
        binding.signSdkFieldsEditReadOnlyCheckbox.setOnCheckedChangeListener { _, checked ->
            if (viewModel.fieldObj?.fieldType == "Checkbox") {
                binding.signSdkFieldsEditCheckedCheckbox.isChecked = checked
                binding.signSdkFieldsEditCheckedCheckbox.isEnabled = !checked
            }
        }
        // Logs an event before opening the picker.
        binding.signSdkFieldsEditCustomColorBtn.setOnClickListener {
            logEvent(
                EventsName.EDIT_FIELD_PROPERTIES_CUSTOM_COLOR.eventName
            )
            showColorPicker()
        }
        binding.signSdkFieldsEditRadioGroupAddBtn.setOnClickListener { addRadioButton() }
        binding.signSdkFieldsEditTextValidationSpinner.setOnClickListener {
            SignSDKUtils.hideKeyboard(this)

            showSpinnerSheet(SpinnerTag.TEXT_VALIDATION.tagName)
        }

    }


    /**
     * Rows report text edits and deletes through this activity, and the touch helper lets rows be
     * dragged to reorder.
     */
    private fun setupDropdownRecycler() {
        dropdownAdapter = DropdownAdapter()
        dropdownAdapter.setListeners(this, this)
        binding.signSdkFieldsEditRecyclerView.adapter = dropdownAdapter

        val callback = ItemTouchCallback(this, dropdownAdapter, true)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.signSdkFieldsEditRecyclerView)
    }

    /**
     * Copies the adapter list into the spinner view model, swaps the two positions in a new list
     * and submits that list: moving 1 to 2 in [A, B, C] gives [A, C, B]. The spinner list keeps
     * the pre-swap order until the next sync.
     */
    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        dropdownSpinnerViewModel.setDropdownValues(dropdownAdapter.currentList)
        if (dropdownSpinnerViewModel.getDropdownValues().isNotEmpty()) {
            val newList: ArrayList<DomainDropDownValue> =
                ArrayList<DomainDropDownValue>()
            newList.addAll(dropdownSpinnerViewModel.getDropdownValues())

            Collections.swap(newList, fromPosition, toPosition)
            dropdownAdapter.submitList(newList)
        }
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.H(viewHolder)
    }

    /**
     * Rows report name edits, default toggles and deletes through this activity's RadioListener
     * callbacks.
     */
    private fun setupRadioRecycler() {
        radioButtonAdapter = RadioButtonAdapter()
        radioButtonAdapter.setListener(this)
        binding.signSdkFieldsEditRadioGroupRecyclerView.adapter = radioButtonAdapter
    }

    /**
     * Only refreshes the preview typeface with the chosen index.
     */
    override fun onFontStyleSelected(position: Int) {
        applyFontStyle(position)
    }


    override fun onValidationTypeSelected(position: Int) {
        updateValidationVisibility(position)
    }

    /**
     * Index 1 is the custom validation type: it shows the pattern block and resets the error text
     * to the default custom message, replacing any earlier text.
     */
    private fun updateValidationVisibility(position: Int) {
        binding.signSdkFieldsEditCustomValidationLayout.visibility = if (position == 1) View.VISIBLE else View.GONE
        if (position == 1) {
            viewModel.availableError().p(
                getString(ErrorMessages.customValidationDefaultError)
            )
        }
    }


    override fun onDropdownValueChanged(position: Int, fieldValue: String) {
        updateDropdownValue(position, fieldValue)
    }

    override fun onDropdownDeleted(position: Int) {
        removeDropdownValue(position)
    }

    /**
     * Puts the renamed option back at its position in a copied list; an out-of-range position is
     * logged and the unchanged copy is submitted.
     */
    override fun onRadioFieldNameChanged(fieldValue: String, position: Int) {
        val currentList = radioButtonAdapter.currentList
        val updatedList =
            ArrayList(currentList)
        try {
            val field = updatedList.removeAt(position)
            field.subFieldName = fieldValue
            updatedList.add(position, field)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
        radioButtonAdapter.submitList(updatedList)
    }

    override fun onRadioDefaultSelected(position: Int) {
        toggleRadioDefault(position)
    }

    override fun onRadioDeleted(position: Int) {
        removeRadioOption(position)
    }

    /**
     * Stores the inverse of toggle, so passing the current state flips it, and passing !isBold
     * sets it to isBold.
     */
    private fun setBoldActivated(toggle: Boolean) {
        binding.signSdkFieldsEditBoldBtn.isActivated = !toggle
        applyFontStyle(viewModel.getFontStyleIndex())
    }

    private fun setItalicActivated(toggle: Boolean) {
        binding.signSdkFieldsEditItalicBtn.isActivated = !toggle
        applyFontStyle(viewModel.getFontStyleIndex())
    }

    /**
     * Resolves the stored font name to a style index, using fontOrDefault when no name is stored,
     * applies that index to the preview and passes the raw stored name to availableFonts.
     */
    private fun applyFontFamily() {
        val props = viewModel.fieldObj?.fieldProperties
        val font = props?.font

        val fontStyle =
            viewModel.findFontStyleIndex(resources, SignSDKUtils.fontOrDefault(font))

        viewModel.setFontStyleIndex(fontStyle)

        applyFontStyle(viewModel.getFontStyleIndex())
        viewModel.availableFonts().p(font)
    }

    /**
     * At 100 options a toast appears instead of a new row. A new option starts with the next id
     * and empty text and takes focus as the last row, and the scroll view then moves to the add
     * button.
     */
    private fun addDropdownValue() {
        val currentList = dropdownAdapter.currentList
        val updatedList =
            ArrayList(currentList)

        if (updatedList.size == 100) {
            SignSDKUtils.showToast(
                this, getString(
                    ErrorMessages.dropdownValueExceedError
                )
            )
            return
        }
        updatedList.add(
            DomainDropDownValue(
                viewModel.getNextDropdownValueId(), "", 0, "", false
            )
        )
        dropdownAdapter.setFocusPosition(updatedList.size - 1)
        dropdownAdapter.submitList(updatedList)
        focusView(binding.signSdkFieldsEditDropDownAddBtn)
    }

    /**
     * At 25 options a toast appears instead. A new option sits at -1, -1 with a 48 by 48 size,
     * carries this field's id and is named from the format string with the current increment
     * index. The list is shown again because deleting the last option hides it.
     */
    private fun addRadioButton() {
        val currentList = radioButtonAdapter.currentList
        val updatedList =
            ArrayList(currentList)

        if (radioButtonAdapter.currentList.size == 25) {
            SignSDKUtils.showToast(
                this, getString(
                    ErrorMessages.radioButtonValueExceedError
                )
            )
            return
        }
        binding.signSdkFieldsEditRadioGroupRecyclerView.visibility = View.VISIBLE
        val fieldObj = viewModel.fieldObj
        updatedList.add(
            if (fieldObj != null) DomainSubField(
                -1f,
                -1f, 48f, 48f,
                fieldObj.fieldId,
                String.format(getString(ErrorMessages.radioOptionNameFormat), viewModel.getIncrementIndex()),
                null, false, false,
                viewModel.getNextSubFieldId()
            ) else null
        )
        radioButtonAdapter.setFocusPosition(updatedList.size - 1)
        radioButtonAdapter.submitList(updatedList)
        focusView(binding.signSdkFieldsEditRadioGroupAddBtn)
    }

    /**
     * The removed option is flagged deleted and added to the view model's deleted list, so saving
     * still sends it. If it was the selected default, the selection is cleared in position, live
     * value and stored value.
     */
    private fun removeDropdownValue(position: Int) {
        val currentList = dropdownAdapter.currentList
        val updatedList =
            ArrayList(currentList)
        val removedValue = updatedList.removeAt(position)
        removedValue.isDeleted = true
        dropdownAdapter.setFocusPosition(-1)
        if (dropdownSpinnerViewModel.getSelectedPosition() == position) {
            dropdownSpinnerViewModel.setSelectedPosition(-1)
            dropdownSpinnerViewModel.getSelectedValueData().p("")
            dropdownSpinnerViewModel.setSelectedValue("")
        }
        dropdownAdapter.submitList(updatedList)
        viewModel.addDeletedDropdownValue(removedValue)
    }

    private fun showDropdownDefaultSheet() {
        if (supportFragmentManager.findFragmentByTag("dropdownDefaultValueSheet") == null) {
            DropdownDefaultValueSheet.newInstance().R(
                supportFragmentManager, "dropdownDefaultValueSheet"
            )
        }
    }

    /**
     * The removed sub field is handed back to fieldObj through addSubField; an out-of-range
     * position is logged and nothing is removed. An empty list is still submitted so the adapter
     * empties, and the list view is then hidden.
     */
    private fun removeRadioOption(position: Int) {
        val currentList = radioButtonAdapter.currentList
        val updatedList =
            ArrayList(currentList)
        try {
            val removedField = updatedList.removeAt(position)
            val fieldObj = viewModel.fieldObj
            fieldObj?.addSubField(removedField)
            viewModel.fieldObj = fieldObj
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

        if (updatedList.isNotEmpty()) {
            radioButtonAdapter.submitList(updatedList)
        } else {
            radioButtonAdapter.submitList(updatedList)
            binding.signSdkFieldsEditRadioGroupRecyclerView.visibility = View.GONE
        }
    }

    /**
     * The option whose id equals the argument flips its default, and every other option is
     * cleared, so at most one is default. Options are changed in place, so the list diff sees the
     * same objects; notifyDataSetChanged forces the rows to rebind.
     */
    private fun toggleRadioDefault(selectedIndex: Int) {
        SignSDKUtils.hideKeyboard(this)
        val currentList = radioButtonAdapter.currentList

        val updatedList =
            ArrayList(currentList)
        for (index in updatedList.indices) {
            val field = updatedList.removeAt(index)
            val isDefault = field.defaultValue

            if (field.id == selectedIndex) {
                field.defaultValue = !isDefault
            } else {
                field.defaultValue = false
            }
            updatedList.add(index, field)
        }
        radioButtonAdapter.submitList(updatedList)
        radioButtonAdapter.notifyDataSetChanged()
    }

    /**
     * Typing into a row writes the text into that option and clears its deleted flag; the same
     * object goes back at its position.
     */
    private fun updateDropdownValue(position: Int, fieldValue: String) {
        val currentList = dropdownAdapter.currentList
        val updatedList =
            ArrayList(currentList)
        val dropdownValue = updatedList.removeAt(position)
        if (dropdownValue != null) {
            dropdownValue.isDeleted = false
            dropdownValue.dropdownValue = fieldValue
            updatedList.add(position, dropdownValue)
        }
        dropdownAdapter.submitList(updatedList)
    }

    /**
     * Makes color the custom tint, paints the recent circle and selects index 3, so
     * observeFontColor applies the tint.
     */
    private fun applyColor(color: Int) {
        viewModel.setFontColorTint(color)
        SignSDKUtils.setCircleColor(binding.signSdkFontRecentColor.sdkColorCircle, color)
        viewModel.setSelectedColor(3)
    }

    private fun setFieldNameEnabled(isEnable: Boolean) {
        binding.signSdkFieldsEditFieldNameContainer.isEnabled = isEnable
    }

    /**
     * Posting defers the scroll until pending layout is done, so the add button's position below
     * the newly submitted row is used.
     */
    private fun focusView(focusView: View) {
        binding.signSdkFieldsEditScrollView.post {
            binding.signSdkFieldsEditScrollView.scrollTo(0, focusView.bottom)
        }
    }

    /**
     * -1 means no matching style and maps to the first SignSDKFontStyle; bold and italic come from
     * the buttons' activated states.
     */
    private fun applyFontStyle(fontStyle: Int) {
        val style = if (fontStyle == -1) 0 else fontStyle
        val font = SignSDKFontStyle.values()[style]
        val bold = SignSDKUtils.booleanOrDefault(binding.signSdkFieldsEditBoldBtn.isActivated)
        val italic = SignSDKUtils.booleanOrDefault(binding.signSdkFieldsEditItalicBtn.isActivated)
        val typeface = font.getTypeface(this, bold, italic)
        binding.signSdkFieldsEditFieldName.typeface = typeface
    }

    /**
     * Without a stored value the current time is shown, formatted with the given pattern in the
     * default locale.
     */
    private fun updateDateText(calendarFormat: String) {
        val dateFormat = SimpleDateFormat(calendarFormat, Locale.getDefault())
        val calendar = Calendar.getInstance()
        if (viewModel.fieldObj?.value != null) {
            calendar.timeInMillis = SignSDKUtils.toLongOrDefault(
                viewModel.fieldObj?.value
            )
        }
        binding.signSdkFieldsEditFieldName.setText(dateFormat.format(calendar.time))
    }

    /**
     * Index 0 gives the first and last name joined by a space, 1 the first name and 2 the last
     * name. With index 2 and no last name, the box is enabled, left empty and the keyboard opened
     * so the name can be typed; fieldValue then stores that entry as the last name. Every other
     * case locks the box.
     */
    private fun updateFieldNameText() {
        if (viewModel.getNameFormatIndex() == 2) {
            if (viewModel.getLastName().isEmpty()) {
                setFieldNameEnabled(true)
            } else {
                setFieldNameEnabled(false)
            }
        } else {
            setFieldNameEnabled(false)
        }
        val currentName = when (viewModel.getNameFormatIndex()) {
            0 -> viewModel.getFirstName() + " " + viewModel.getLastName()
            1 -> viewModel.getFirstName()
            2 -> {
                if (viewModel.getLastName().isEmpty()) {
                    SignSDKUtils.showKeyboard(
                        this, binding.signSdkFieldsEditFieldName
                    )
                    ""
                } else viewModel.getLastName()
            }

            else -> ""
        }
        binding.signSdkFieldsEditFieldName.setText(currentName)
    }

    /**
     * Index 3 uses the custom tint, and other indexes use the colour resource from fontColorResOf.
     * The colour goes to the preview and the hex string, and for indexes 0 to 3 only the matching
     * circle keeps its tick.
     */
    private fun observeFontColor() {
        viewModel.getSelectedColor().observe(this) { colorIndex ->
            val color = if (SignSDKUtils.intOrDefault(colorIndex) != 3) {
                ResourcesCompat.getColor(
                    resources, SignSDKUtils.fontColorResOf(SignSDKUtils.intOrDefault(colorIndex)), null
                )
            } else {
                viewModel.fontColorTint()
            }
            applyFontColor(color)
            when (SignSDKUtils.intOrDefault(colorIndex)) {
                0 -> {
                    binding.signSdkFontBlackColor.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    binding.signSdkFontBlueColor.sdkColorCircleTickIcon.visibility = View.GONE
                    binding.signSdkFontRedColor.sdkColorCircleTickIcon.visibility = View.GONE
                    binding.signSdkFontRecentColor.sdkColorCircleTickIcon.visibility = View.GONE
                }

                1 -> {
                    binding.signSdkFontRedColor.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    binding.signSdkFontBlackColor.sdkColorCircleTickIcon.visibility = View.GONE
                    binding.signSdkFontBlueColor.sdkColorCircleTickIcon.visibility = View.GONE
                    binding.signSdkFontRecentColor.sdkColorCircleTickIcon.visibility = View.GONE
                }

                2 -> {
                    binding.signSdkFontBlueColor.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    binding.signSdkFontRedColor.sdkColorCircleTickIcon.visibility = View.GONE
                    binding.signSdkFontBlackColor.sdkColorCircleTickIcon.visibility = View.GONE
                    binding.signSdkFontRecentColor.sdkColorCircleTickIcon.visibility = View.GONE
                }

                3 -> {
                    binding.signSdkFontRecentColor.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    binding.signSdkFontBlueColor.sdkColorCircleTickIcon.visibility = View.GONE
                    binding.signSdkFontRedColor.sdkColorCircleTickIcon.visibility = View.GONE
                    binding.signSdkFontBlackColor.sdkColorCircleTickIcon.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each observer acts only on its own field type. Self-signed dates are reformatted on every
     * format change, while other date fields show the field name. Self-signed names are rebuilt
     * from the profile names, while other name fields show the format label itself.
     */
    private fun observeFieldValues() {
        viewModel.getDateFormat().observe(this) { dateFormat ->
            if (viewModel.fieldObj?.fieldType != "Date" && viewModel.fieldObj?.fieldType != "CustomDate") {
                return@observe
            }
            if (viewModel.isSelfSign()) {
                updateDateText(SignSDKUtils.stringOrDefault(dateFormat))
            } else {
                binding.signSdkFieldsEditFieldName.setText(viewModel.fieldObj?.fieldName)
            }
        }
        viewModel.getNameFormat().observe(this) { nameFormat ->
            if (viewModel.fieldObj?.fieldType == "Name") {
                if (viewModel.isSelfSign()) {
                    updateFieldNameText()
                } else {
                    binding.signSdkFieldsEditFieldName.setText(SignSDKUtils.stringOrDefault(nameFormat))
                }
            }
        }
    }

    /**
     * Name and description are copied into the field before any check, and only when not
     * self-signing. The first failing rule then sets an error and focuses its container: first an
     * empty name, then, for a Textfield, read-only without a default. Any exception thrown while
     * checking or saving is shown under the regex field instead.
     */
    private fun saveFieldProperties() {
        SignSDKUtils.hideKeyboard(this)
        var currentView: View? = null
        val fieldProperties = viewModel.fieldObj
        if (!viewModel.isSelfSign()) {
            fieldProperties?.fieldName = binding.signSdkFieldsEditFieldName.text.toString().trim()
            fieldProperties?.description = binding.signSdkFieldsEditFieldDescription.text.toString().trim()
        }

        try {
            when {
                TextUtils.isEmpty(binding.signSdkFieldsEditFieldName.text) -> {
                    binding.signSdkFieldsEditFieldNameContainer.error = getString(ErrorMessages.fieldNameRequiredError)
                    binding.signSdkFieldsEditFieldNameContainer.setFocusableInTouchMode(true)
                    currentView = binding.signSdkFieldsEditFieldNameContainer
                }

                fieldProperties?.fieldType == "Textfield" -> {
                    val defaultValue = binding.signSdkFieldsEditDefaultValue.text.toString().trim()
                    val validationType = SignSDKUtils.toValidationKey(
                        this, SignSDKUtils.stringOrDefault(
                            viewModel.getValidationTypeText().value
                        )
                    )

                    when {
                        binding.signSdkFieldsEditReadOnlyCheckbox.isChecked && TextUtils.isEmpty(defaultValue) -> {
                            binding.signSdkFieldsEditDefaultValueContainer.error = getString(ErrorMessages.defaultValueRequiredError)
                            binding.signSdkFieldsEditDefaultValueContainer.setFocusableInTouchMode(true)
                            currentView = binding.signSdkFieldsEditDefaultValueContainer
                        }

                        else -> {
                            if (!viewModel.isSelfSign()) {
                                if (!viewModel.isPreFillByYou()) {
                                    // Validation applies only when a type other than NONE is
                                    // chosen. A non-empty invalid default shows the custom message
                                    // for index 1, or the type's own message otherwise, and
                                    // returns without saving.
                                    if (validationType != "NONE") {

                                        val value = binding.signSdkFieldsEditDefaultValue.text.toString().trim()

                                        if (value.isNotEmpty()) {
                                            val isValidValue = viewModel.isValidDefaultValue(value)
                                            if (!isValidValue) {
                                                binding.signSdkFieldsEditDefaultValueContainer.error =
                                                    if (viewModel.getValidationTypeIndex() == 1) SignSDKUtils.stringOrDefault(
                                                        viewModel.availableError().value
                                                    ) else TextValidationType.values()[viewModel.getValidationTypeIndex()].getRegexErrorMessage(
                                                        resources
                                                    )
                                                return
                                            }
                                        }

                                        fieldProperties?.validation = viewModel.buildValidation(validationType)
                                    } else {
                                        // Choosing NONE stores an explicit NONE validation rather
                                        // than keeping the old one.
                                        fieldProperties?.validation = DomainValidation(
                                            "NONE", null, null
                                        )
                                    }
                                }
                            }
                            fieldValue(fieldProperties)
                        }
                    }
                }

                // A read-only dropdown needs a default selection; without one a toast appears and
                // the screen stays open.
                fieldProperties?.fieldType == "Dropdown" ->
                    if ((binding.signSdkFieldsEditReadOnlyCheckbox.isChecked)) {
                        if (dropdownSpinnerViewModel.getSelectedValue().isEmpty()) {
                            val message =
                                getString(ErrorMessages.dropdownDefaultValueError)
                            SignSDKUtils.showToast(this, message)
                        } else {
                            fieldValue(fieldProperties)

                        }

                    } else
                        fieldValue(fieldProperties)

                else -> {
                    fieldValue(fieldProperties)
                }
            }
            currentView?.requestFocus()
        } catch (e: Throwable) {
            binding.signSdkFieldsEditRegexContainer.error = e.localizedMessage
        }
    }

    /**
     * The recent circle shows the current tint, which is the default recent colour unless a stored
     * custom colour replaced it.
     */
    private fun setupColorCircles() {
        SignSDKUtils.setCircleColor(
            binding.signSdkFontRedColor.sdkColorCircle, ResourcesCompat.getColor(
                resources, ResColors.redFontColor, null
            )
        )
        SignSDKUtils.setCircleColor(
            binding.signSdkFontBlackColor.sdkColorCircle, ResourcesCompat.getColor(
                resources, ResColors.blackFontColor, null
            )
        )
        SignSDKUtils.setCircleColor(
            binding.signSdkFontBlueColor.sdkColorCircle, ResourcesCompat.getColor(
                resources, ResColors.blueFontColor, null
            )
        )
        val customColor = viewModel.fontColorTint()
        SignSDKUtils.setCircleColor(binding.signSdkFontRecentColor.sdkColorCircle, customColor)
    }

    /**
     * Writes the screen state into the field object, then finishes with result code 80 and the
     * radio position extras, even when the field is null.
     */
    private fun fieldValue(fieldProperties: EditorField?) {
        if (fieldProperties != null) {
            fieldProperties.fieldProperties = viewModel.buildTextProperty(
                resources,
                fieldProperties.fieldType,
                binding.signSdkFieldsEditBoldBtn.isActivated,
                binding.signSdkFieldsEditItalicBtn.isActivated,
                binding.signSdkFieldsEditReadOnlyCheckbox.isChecked,
                binding.signSdkFieldsEditFixedWidthCheckbox.isChecked,
                binding.signSdkFieldsEditFixedHeightCheckbox.isChecked
            )
            fieldProperties.isResizable = binding.signSdkFieldsEditResizableCheckbox.isChecked
            fieldProperties.isMovable = binding.signSdkFieldsEditMovableCheckbox.isChecked
            fieldProperties.isRequired = binding.signSdkFieldsEditRequiredCheckbox.isChecked
            fieldProperties.isReadOnly = binding.signSdkFieldsEditReadOnlyCheckbox.isChecked
            // Checkbox stores "true" or "false", Dropdown stores the selected option text, and
            // every other type stores the trimmed default-value text.
            fieldProperties.defaultValue = when {
                fieldProperties.fieldType == "Checkbox" ->
                    binding.signSdkFieldsEditCheckedCheckbox.isChecked.toString()

                fieldProperties.fieldType != "Dropdown" ->
                    binding.signSdkFieldsEditDefaultValue.text.toString().trim()

                else -> SignSDKUtils.stringOrDefault(dropdownSpinnerViewModel.getSelectedValue())
            }
            // For dates the text box becomes the value only when not self-signing, because
            // self-sign shows a formatted date there; dateFormat is always taken from the view
            // model.
            if (fieldProperties.fieldType != "Date" && fieldProperties.fieldType != "CustomDate") {
                if (fieldProperties.fieldType == "Name") {
                    fieldProperties.value = binding.signSdkFieldsEditFieldName.text.toString()
                    val nameFormats = SignSDKUtils.getNameFormats(resources)
                    fieldProperties.nameFormat = nameFormats[viewModel.getNameFormatIndex()]
                    if (viewModel.isSelfSign()) {
                        // When self-signing with the last-name-only format and no known last name,
                        // the typed text becomes the view model's last name.
                        if (fieldProperties.nameFormat == SignSDKUtils.getNameFormats(resources)[2]) {
                            if (viewModel.getLastName().isEmpty()) {
                                if (!fieldProperties.value.isNullOrEmpty()) {
                                    viewModel.setLastName(fieldProperties.value!!)
                                }
                            }
                        }
                    }
                } else {
                    fieldProperties.value = binding.signSdkFieldsEditFieldName.text.toString()
                }
            } else {
                if (!viewModel.isSelfSign()) {
                    fieldProperties.value = binding.signSdkFieldsEditFieldName.text.toString()
                }
                fieldProperties.dateFormat = viewModel.getDateFormat().value
            }

            // Options with text are saved first, followed by the deleted ones; if both lists are
            // empty, the stored dropdown list is left unchanged.
            if (fieldProperties.fieldType == "Dropdown") {
                val valuesSelected =
                    ArrayList<DomainDropDownValue>()
                val setValues = dropdownAdapter.currentList
                for (dropdownValue in setValues) {
                    val field = dropdownValue.dropdownValue
                    if (!field.isNullOrEmpty()) {
                        valuesSelected.add(dropdownValue)
                    }
                }
                if (viewModel.getDeletedDropdownValues().size > 0) {
                    for (deletedValues in viewModel.getDeletedDropdownValues()) {
                        if (deletedValues != null) {
                            valuesSelected.add(deletedValues)
                        }
                    }
                }
                if (!valuesSelected.isEmpty()) fieldProperties.dropdownValues = valuesSelected
            }

            val radioButtonList =
                ArrayList<DomainSubField>()
            val radioButtonData = radioButtonAdapter.currentList
            radioButtonList.addAll(radioButtonData)
            // A radio group with no options left is marked deleted; its sub fields become exactly
            // the adapter's current list.
            if (fieldProperties.fieldType == "Radiogroup") {
                if (radioButtonList.isEmpty()) fieldProperties.isDeleted = true
                fieldProperties.subFields = radioButtonList
            }
        }

        // The radio position extras are sent for every field type; for non-radio fields they carry
        // whatever the view model holds.
        val result =
            Intent().apply {
                putExtra("radioXValue", viewModel.getRadioXValue())
                putExtra("radioYValue", viewModel.getRadioYValue())
            }
        logEvent(
            EventsName.SAVE_FIELD_PROPERTIES.eventName
        )
        setResult(80, result)
        finish()
    }
}
