/*
 * Lets the user edit one form field's label, description, default value, font, color, date or name
 * format, validation rule and type-specific options, then writes the choices back onto
 * viewModel.recipientField and finishes with result code 80. onCreate builds the view model and
 * reads launch extras once. updateFieldLayout then picks which controls show for the field type
 * and creates that type's list adapter, and only after that do populateFieldViews and
 * bindFieldDetails fill the views, because their loaders use those adapters. Dropdown, radio and
 * checkbox-group options live in the adapters' current lists while editing; removed sub-fields are
 * collected in viewModel.subFields, which saving attaches as deletedSubFieldList. Pickers and list
 * rows call back through the listener interfaces, and observed view-model values refresh the date,
 * name, condition and color views. saveFieldProperties checks the inputs type by type and returns
 * early, leaving the screen open, on the first failed check.
 */
package com.zoho.sign.sdk.editor

import android.view.View
import app.base.BaseSignActivity
import app.document.download.FieldSettingsViewModel
import app.recipient.ValidityDatePickerSheet
import app.resources.IntResourceIds
import app.sign.ui.DropDownValueAdapter
import app.sign.ui.FieldEditListener
import app.sign.ui.FormFieldListener
import app.sign.ui.SubFieldAdapter
import app.sign.ui.SubFieldListener
import app.sign.ui.ViewHolderCallback
import app.cloud.confirm.PagePositionListener
import com.zoho.sign.sdk.extension.hideKeyboardInActivity
import com.zoho.sign.sdk.extension.orDefaultFloatObject
import com.zoho.sign.sdk.extension.parseTimestampOrDate
import com.zoho.sign.sdk.extension.scaleFontSize
import com.zoho.sign.sdk.extension.stringOrEmpty
import com.zoho.sign.sdk.extension.orDefaultFontName
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import ui.binding.DetailFormBinding
import android.text.InputFilter
import com.zoho.sign.sdk.extension.ZSSDKFontStyle
import com.zoho.sign.sdk.extension.focusAndShowKeyboard
import com.zoho.sign.sdk.extension.getSecondaryStringList
import com.zoho.sign.sdk.extension.indexOfName
import com.zoho.sign.sdk.extension.roundUpToEven
import com.zoho.sign.sdk.extension.toValidationTypePosition
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.network.domainmodel.DomainValidation
import com.zoho.sign.sdk.util.RegexInputFilter
import java.text.NumberFormat
import com.zoho.sign.sdk.extension.orDefaultEmpty
import app.sign.ui.SubFieldAdapter2
import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import com.zoho.sign.sdk.extension.NumberConstraintType
import com.zoho.sign.sdk.extension.orDefaultConditionType
import com.zoho.sign.sdk.extension.orDefaultInteger
import app.cloud.confirm.OptionPickerFragment
import app.resources.DrawableRes
import app.swipe.DragSwipeCallback
import androidx.core.view.isVisible
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.util.AlertDialogHelper
import com.zoho.sign.zohosign.signdeeplinking.activity.ErrorClearWatcher
import resources.R
import app.recipient.ValidityDatePickerSheet.DateSelectionListener
import com.zoho.sign.sdk.extension.getColorForPosition
import com.zoho.sign.sdk.extension.orDefault
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.Toast
import com.zoho.sign.sdk.extension.SpinnerTag
import com.zoho.sign.sdk.extension.formatDate
import com.zoho.sign.sdk.extension.nullToFalse
import com.zoho.sign.sdk.extension.orDefaultText
import com.zoho.sign.sdk.extension.showErrorMessage
import resourceids.StringIds
import java.util.Collections
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sign.sdk.editor.model.DomainForms
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.stringOrDefault
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import android.content.Intent
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.EventsName
import com.zoho.sign.sdk.extension.orDefaultString
import com.zoho.sign.sdk.extension.parseDate
import com.zoho.sign.sdk.extension.regexErrorMessage
import com.zoho.sign.sdk.extension.serverValidationType
import android.text.InputType
import androidx.core.widget.NestedScrollView
import com.zoho.sign.sdk.extension.normalizeValue
import resources.Drawables
import resources.Strings
import android.graphics.Color
import com.zoho.sign.sdk.extension.nullLiteralOrDefault
import com.zoho.sign.sdk.extension.orEmptyString
import com.zoho.sign.sdk.extension.toDatePattern
import androidx.databinding.DataBindingUtil
import app.resources.ColorRes
import app.resources.LayoutIds
import com.zoho.sign.sdk.editor.model.DomainCheckoutOrganizations
import com.zoho.sign.sdk.extension.applyEdgeToEdgeInsets
import com.zoho.sign.sdk.extension.setBackgroundColorGradient
import androidx.core.content.ContextCompat

/**
 * Implements several listener interfaces so that list adapters, the option picker and the date
 * sheet call back into this activity; each override near the end of the class forwards to one
 * private handler.
 */
class ZSSDKFieldsEditActivity: BaseSignActivity(), FormFieldListener, ViewHolderCallback,
    SubFieldListener,
    PagePositionListener, ValidityDatePickerSheet.DateSelectionListener,
    FieldEditListener {
    /**
     * Data-bound layout, set in onCreate before initialize runs. Every handler reads it, including
     * the companion-object ones, through the activity or binding passed to them.
     */
    private lateinit var binding: DetailFormBinding

    private lateinit var subFieldAdapter: SubFieldAdapter2

    /**
     * Created only for Dropdown fields, in setupDropdownAdapter from updateFieldLayout, so any
     * code that touches it must first be limited to that field type, as setupViews does.
     */
    private lateinit var dropdownAdapter: DropDownValueAdapter

    private lateinit var touchHelper: ItemTouchHelper

    /**
     * Obtained through ViewModelProvider, so it outlives configuration changes; initFromIntent
     * relies on this when it skips re-reading extras on recreation.
     */
    private lateinit var viewModel: FieldSettingsViewModel

    private lateinit var subFieldRadioAdapter: SubFieldAdapter

    /**
     * Shows the field's stored date in timeInput using dateFormat. The calendar starts at the
     * current time and moves to the parsed field value only when one exists, so a field without a
     * value shows today's date. An owner prefill of a CustomDate formats the parsed value directly
     * instead of going through the calendar.
     */
    private fun setDateText(dateFormat: String) {
        val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
        val calendarInstance = Calendar.getInstance()

        viewModel.recipientField?.fieldValue?.let {
            calendarInstance.timeInMillis = parseTimestampOrDate(it.stringOrEmpty(), viewModel.recipientField?.dateFormat)
        }

        binding.timeInput.setText(simpleDateFormat.format(
            if (viewModel.isOwnerPreFillByYou && viewModel.recipientField?.fieldTypeName == "CustomDate")
                parseTimestampOrDate(viewModel.recipientField?.fieldValue.stringOrEmpty(), viewModel.recipientField?.dateFormat)
            else
                calendarInstance.time
        ))
    }

    /**
     * Chooses the date pattern for the field and stores the two list positions the Date and
     * CustomDate pickers use. A stored dateFormat wins; without one, a Date field takes the user's
     * format from the view model and any other type the default format from resources. The pattern
     * goes into fontWeightData, which observeFieldValues passes on to updateDateDisplay.
     */
    private fun applyDateFormat() {
        val format = viewModel.recipientField
            ?.takeIf { it.dateFormat != null }
            ?.dateFormat
            ?: if (viewModel.recipientField?.fieldTypeName == "Date") {
                viewModel.getUserDateFormat()
            } else {
                viewModel.getDefaultDateFormat(resources)
            }

        viewModel.selectedDateFormatPosition = viewModel.getDateFormatIndex(resources, format)
        viewModel.selectedCustomDateFormatPosition = viewModel.getCustomDateFormatIndex(resources, format)
        // Fall back to the first option when the format is not among the known ones
        if (viewModel.selectedDateFormatPosition == -1) {
            viewModel.selectedDateFormatPosition = 0
        }
        if (viewModel.selectedCustomDateFormatPosition == -1) {
            viewModel.selectedCustomDateFormatPosition = 0
        }
        viewModel.setDateFormat(format.toDatePattern())
        viewModel.fontWeightData.setValue(format.toDatePattern())
    }

    /**
     * Binds the seven font style buttons. Buttons and positions pair as primaryActionButton 0,
     * cornerButton 1, fourthFooterButton 2, exportButton 3, secondFooterButton 4,
     * firstFooterButton 5 and saveButton 6, the same order used by selectAndFocusOption and
     * applyFontStyles.
     */
    private fun bindClickListeners() {
        val activity = this
        val binder = binding

        binding.primaryActionButton.setOnClickListener {
            onOption0Clicked(activity, binder, it)
        }

        binding.cornerButton.setOnClickListener {
            onOption1Clicked(activity, binder, it)
        }

        binding.fourthFooterButton.setOnClickListener {
            onOption2Clicked(activity, binder, it)
        }

        binding.exportButton.setOnClickListener {
            onOption3Clicked(activity, binder, it)
        }

        binding.secondFooterButton.setOnClickListener {
            onOption4Clicked(activity, binder, it)
        }

        binding.firstFooterButton.setOnClickListener {
            onOption5Clicked(activity, binder, it)
        }

        binding.saveButton.setOnClickListener {
            onOption6Clicked(activity, binder, it)
        }
    }

    /**
     * Fills the dropdown list from the field. Each option's defaultValue is first set to whether
     * its text equals the field's current value, so with options A, B, C and value B only B starts
     * marked. Options not flagged isDeleted go to the adapter and to viewModel.dropDownValues;
     * flagged ones go to viewModel.addDropDownValue and are not shown. With no options the adapter
     * is left untouched and dropDownValues becomes empty.
     */
    private fun loadDropdownValues() {
        val selectedItems = ArrayList<DomainDropDownValue>()
        val dropdownItems = viewModel.recipientField?.dropdownValues

        if (!dropdownItems.isNullOrEmpty()) {
            var index = 0
            dropdownItems.forEach { item ->
                dropdownItems[index].defaultValue = item.dropdownValue == viewModel.recipientField?.fieldValue
                index++
            }

            dropdownItems
                .filterNot { item -> item.isDeleted }
                .forEach { item -> selectedItems.add(item) }

            dropdownItems
                .filter { item -> item.isDeleted }
                .forEach { item -> viewModel.addDropDownValue(item) }

            // -1 equals RecyclerView.NO_POSITION, the value removeDropdownValue also passes, while
            // addDropdownOption passes the index of the row it just added.
            dropdownAdapter.setFocusPosition(-1)
            dropdownAdapter.submitList(selectedItems)
        }

        viewModel.dropDownValues = selectedItems
        // Runs after dropDownValues is replaced, because selectDefaultDropdownValue searches that
        // list for previewText.
        selectDefaultDropdownValue()
    }

    /**
     * Second stage of populateFieldViews. It copies description, font size and default value into
     * their inputs, loads the option list for Checkout, Checkboxgroup, Radiogroup or Dropdown,
     * then applies font family, date format and name format for every field type. The loaders it
     * calls use adapters that updateFieldLayout creates, so it must run after that method.
     */
    private fun bindFieldDetails() {
        val domainField = viewModel.recipientField

        domainField?.fieldDescription?.let { description ->
            if (description.isNotEmpty()) {
                binding.dateInput.setText(description)
            }
        }

        // Checkbox and Radiogroup keep whatever fontSize the view model already holds; every other
        // type scales the stored size using the view pager and image widths read from the launch
        // extras.
        when (domainField?.fieldTypeName) {
            "Checkbox", "Radiogroup" -> { }
            else -> {
                viewModel.fontSize = scaleFontSize(
                    resources, (domainField?.textFieldProperty?.fontSize).orDefaultFloatObject(), viewModel.viewPagerWidth, viewModel.imagePointWidth
                )
            }
        }

        // Applied for every type, so the size label and the plus and minus buttons match the size
        // in either case.
        applyFontSize(viewModel.fontSize.orDefaultFloatObject())

        when (domainField?.fieldTypeName) {
            "Checkout" -> bindPaymentDetails()
            "Checkboxgroup" -> bindSubFields()
            "Radiogroup" -> setupRadioButtons()
            "Dropdown" -> loadDropdownValues()
        }

        if (!domainField?.defaultValue.isNullOrEmpty()) {
            binding.noteInput.setText(domainField?.defaultValue)
        }

        applyFontFamily()
        applyDateFormat()
        applyNameFormat()
    }

    /**
     * Sets the first style toggle, cancelButton, to the opposite of the argument, then re-renders
     * timeInput because applyFontStyle reads this button's activation. onFirstToggleClick passes
     * the current state to flip it; populateFieldViews passes !isBold, so a bold field ends up
     * activated and checked.
     */
    private fun setFirstToggleState(isActivated: Boolean) {
        binding.cancelButton.run {
            this.isActivated = !isActivated
            this.isChecked = !isActivated
        }
        applyFontStyle(viewModel.selectedFontStylePosition)
    }

    /**
     * Same as setFirstToggleState for deleteButton, which populateFieldViews drives from isItalic;
     * applyFontStyle passes its activation to getTypeface next to cancelButton's.
     */
    private fun setSecondToggleState(isActivated: Boolean) {
        binding.deleteButton.run {
            this.isActivated = !isActivated
            this.isChecked = !isActivated
        }
        applyFontStyle(viewModel.selectedFontStylePosition)
    }

    /**
     * Marks the button for a font style position as selected and moves focus to it. Position 3
     * smooth-scrolls filterScroll instead of requesting focus, and a position outside 0 to 6
     * leaves every button unselected.
     */
    private fun selectAndFocusOption(fontFamilyPosition: Int) {
        binding.run {
            when (fontFamilyPosition) {
                0 -> {
                    primaryActionButton.isSelected = true
                    primaryActionButton.requestFocus(View.FOCUS_RIGHT)
                }

                1 -> {
                    cornerButton.isSelected = true
                    cornerButton.requestFocus()
                }

                2 -> {
                    fourthFooterButton.isSelected = true
                    fourthFooterButton.requestFocus()
                }

                3 -> {
                    exportButton.isSelected = true
                    filterScroll.smoothScrollTo(0, filterScroll.left)
                }

                4 -> {
                    secondFooterButton.isSelected = true
                    secondFooterButton.requestFocus()
                }

                5 -> {
                    firstFooterButton.isSelected = true
                    firstFooterButton.requestFocus()
                }

                6 -> {
                    saveButton.isSelected = true
                    saveButton.requestFocus()
                }
            }
        }
    }

    /**
     * Looks up the field's font, or the name orDefaultFontName gives when the field has none, in
     * the font style list, then highlights and renders that style. fontData receives the raw font
     * name from the field, which may be null, not the looked-up one.
     */
    private fun applyFontFamily() {
        val fontName = viewModel.recipientField?.textFieldProperty?.font

        viewModel.selectedFontStylePosition =
            viewModel.getFontStyleIndex(resources, orDefaultFontName(fontName))
        selectAndFocusOption(viewModel.selectedFontStylePosition)
        applyFontStyle(viewModel.selectedFontStylePosition)
        viewModel.fontData.setValue(fontName)
    }

    /**
     * Sets timeInput's text size, writes the rounded size to the size label, for example 12.6
     * shows as 13, and re-evaluates whether the plus and minus buttons can still be used.
     */
    private fun applyFontSize(size: Float) {
        binding.timeInput.textSize = size
        binding.editButton.text = size.roundToInt().toString()

        updateFontSizeButtons(size)
    }

    /**
     * Click handlers that capture nothing; each receives the activity and its binding as
     * arguments.
     */
    companion object {
        /**
         * Each font style handler hides the keyboard, clears all seven selections, selects its own
         * button, stores its position and a font name string in fontData, and re-renders timeInput
         * in that style; only the string resource and the position differ between them.
         */
        private fun onOption0Clicked(activity: ZSSDKFieldsEditActivity, binding: DetailFormBinding, view: View) {
            activity.hideKeyboardInActivity()
            activity.clearStyleSelection()
            binding.primaryActionButton.isSelected = true
            activity.viewModel.selectedFontStylePosition = 0
            activity.applyFontStyle(0)
            activity.viewModel.fontData.setValue(activity.getString(IntResourceIds.firstFontName))
        }

        private fun onOption1Clicked(activity: ZSSDKFieldsEditActivity, binding: DetailFormBinding, view: View) {
            activity.hideKeyboardInActivity()
            activity.clearStyleSelection()
            binding.cornerButton.isSelected = true
            activity.viewModel.selectedFontStylePosition = 1
            activity.viewModel.fontData.setValue(activity.getString(IntResourceIds.secondFontName))
            activity.applyFontStyle(1)
        }

        private fun onOption2Clicked(activity: ZSSDKFieldsEditActivity, binding: DetailFormBinding, view: View) {
            activity.hideKeyboardInActivity()
            activity.clearStyleSelection()
            binding.fourthFooterButton.isSelected = true
            activity.viewModel.selectedFontStylePosition = 2
            activity.viewModel.fontData.setValue(activity.getString(IntResourceIds.thirdFontName))
            activity.applyFontStyle(2)
        }

        private fun onOption3Clicked(activity: ZSSDKFieldsEditActivity, binding: DetailFormBinding, view: View) {
            activity.hideKeyboardInActivity()
            activity.clearStyleSelection()
            binding.exportButton.isSelected = true
            activity.viewModel.selectedFontStylePosition = 3
            activity.viewModel.fontData.setValue(activity.getString(IntResourceIds.fourthFontName))
            activity.applyFontStyle(3)
        }

        private fun onOption4Clicked(activity: ZSSDKFieldsEditActivity, binding: DetailFormBinding, view: View) {
            activity.hideKeyboardInActivity()
            activity.clearStyleSelection()
            binding.secondFooterButton.isSelected = true
            activity.viewModel.fontData.setValue(activity.getString(IntResourceIds.fifthFontName))
            activity.viewModel.selectedFontStylePosition = 4
            activity.applyFontStyle(4)
        }

        private fun onOption5Clicked(activity: ZSSDKFieldsEditActivity, binding: DetailFormBinding, view: View) {
            activity.hideKeyboardInActivity()
            activity.clearStyleSelection()
            binding.firstFooterButton.isSelected = true
            activity.viewModel.selectedFontStylePosition = 5
            activity.viewModel.fontData.setValue(activity.getString(IntResourceIds.sixthFontName))
            activity.applyFontStyle(5)
        }

        /**
         * Selects the custom validation type, position 4. hideIndicators clears all five markers
         * before onValidationTypeChanged shows the one for 4, shows hintRow and writes the default
         * custom error message; rootLayout is then scrolled into view.
         */
        private fun onFourthOptionClick(activity: ZSSDKFieldsEditActivity, view: View) {
            activity.hideIndicators()
            activity.viewModel.selectedValidationPosition = 4
            activity.viewModel.fontFamilyData.setValue(activity.viewModel.getSelectedValidationName(activity.resources))
            activity.scrollChildIntoView(activity.binding.mainScroll, activity.binding.rootLayout)
            activity.onValidationTypeChanged(4)
        }
    

        /**
         * Passing the current activation makes setFirstToggleState flip it, so activated becomes
         * not activated and the reverse.
         */
        private fun onFirstToggleClick(
            activity: ZSSDKFieldsEditActivity,
            formBinding: DetailFormBinding,
            view: View
        ) {
            activity.setFirstToggleState(
                formBinding.cancelButton.isActivated
            )
        }

        /**
         * Flips deleteButton in the same way.
         */
        private fun onSecondToggleClick(
            activity: ZSSDKFieldsEditActivity,
            formBinding: DetailFormBinding,
            view: View
        ) {
            activity.setSecondToggleState(
                formBinding.deleteButton.isActivated
            )
        }

        /**
         * Raises the font size by one point while it is below fieldHeight, which comes from the
         * maxFontSize extra and is 66 without it. A step is taken only when a full point of room
         * remains: with a limit of 66, 64.5 becomes 65.5, and at 65.5 the gap of 0.5 adds nothing.
         * The label set by applyFontSize is then replaced with the locale-formatted result of
         * roundUpToEven on the rounded size.
         */
        private fun onIncrementClick(
            formBinding: DetailFormBinding,
            activity: ZSSDKFieldsEditActivity,
            view: View
        ) {
            formBinding.thirdFooterButton.isChecked = false
            with(activity.viewModel) {
                if (fontSize < fieldHeight) {
                    fontSize = fontSize + if ((fieldHeight - fontSize) >= 1f) 1f else 0f
                    activity.applyFontSize(activity.viewModel.fontSize)
                    formBinding.editButton.text =
                        NumberFormat.getNumberInstance(Locale.getDefault())
                            .format(activity.viewModel.fontSize.roundToInt().roundUpToEven())
                }
            }
        }

        /**
         * Mirror of onIncrementClick towards minFontSize: a point is removed only when at least
         * one point separates the size from the minimum, so with a minimum of 6 a size of 6.5
         * stays at 6.5.
         */
        private fun onDecrementClick(
            formBinding: DetailFormBinding,
            activity: ZSSDKFieldsEditActivity,
            view: View
        ) {
            formBinding.shareButton.isChecked = false
            with(activity.viewModel) {
                if (fontSize > minFontSize) {
                    fontSize = fontSize - if ((fontSize - minFontSize) >= 1f) 1f else 0f
                    activity.applyFontSize(activity.viewModel.fontSize)
                    formBinding.editButton.text =
                        NumberFormat.getNumberInstance(Locale.getDefault())
                            .format(activity.viewModel.fontSize.roundToInt().roundUpToEven())
                }
            }
        }

        /**
         * Seventh font style, position 6; its font name comes from fontStyleSixLabel rather than a
         * numbered font name resource.
         */
        private fun onOption6Clicked(
            activity: ZSSDKFieldsEditActivity,
            formBinding: DetailFormBinding,
            view: View
        ) {
            activity.hideKeyboardInActivity()
            activity.clearStyleSelection()
            formBinding.saveButton.isSelected = true
            activity.viewModel.fontData.setValue(activity.getString(IntResourceIds.fontStyleSixLabel))
            activity.viewModel.selectedFontStylePosition = 6
            activity.applyFontStyle(6)
        }
    

        /**
         * Expands or collapses actionRow and swaps the arrow icon to match. On expand, focus goes
         * to topToolbarBar, the row for validation position 4, and the scroll view moves so
         * actionRow's bottom is in view.
         */
        private fun toggleValidationTypes(
            activity: ZSSDKFieldsEditActivity,
            binding: DetailFormBinding,
            view: View
        ) {
            hideKeyboardInActivity(activity)
            if (binding.actionRow.visibility == View.VISIBLE) {
                binding.thumbnailImage.setImageResource(DrawableRes.ic_arrow_expand)
                binding.actionRow.visibility = View.GONE
            } else {
                binding.thumbnailImage.setImageResource(DrawableRes.ic_arrow_collapse)
                binding.actionRow.visibility = View.VISIBLE
                binding.topToolbarBar.root.requestFocus()
                val mainScrollView = binding.mainScroll
                val childView = binding.actionRow
                activity.scrollChildIntoView(mainScrollView, childView)
            }
        }

        /**
         * Same expand and collapse for dateLayout with avatarImage as its arrow; on expand focus
         * goes to thirdFooterButton, the font size plus button.
         */
        private fun toggleFontFormatLayout(
            activity: ZSSDKFieldsEditActivity,
            binding: DetailFormBinding,
            view: View
        ) {
            hideKeyboardInActivity(activity)
            if (binding.dateLayout.visibility == View.VISIBLE) {
                binding.avatarImage.setImageResource(DrawableRes.ic_arrow_expand)
                binding.dateLayout.visibility = View.GONE
            } else {
                binding.avatarImage.setImageResource(DrawableRes.ic_arrow_collapse)
                binding.dateLayout.visibility = View.VISIBLE
                binding.thirdFooterButton.requestFocus()
                val mainScrollView = binding.mainScroll
                val childView = binding.dateLayout
                activity.scrollChildIntoView(mainScrollView, childView)
            }
        }
    

        // Applies the chosen color and shows the tick icon only on the selected color option.
        private fun selectColorTickIcons(activity: ZSSDKFieldsEditActivity, integer: Int?) {
            // Positions map to circles as 0 first, 1 seventh, 2 third, 3 second, 4 fifth, 5
            // eighth, 6 sixth and 7 fourth, the order setupColorButtons also uses; a position
            // outside 0 to 7 changes no tick.
            activity.applyTextColor(
                colorInt = ContextCompat.getColor(activity, getColorForPosition(integer.orDefault()))
            )
            when (integer.orDefault()) {
                0 -> {
                    activity.binding.firstItemBinding.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    activity.binding.seventhItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.thirdItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.secondItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fifthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.eighthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.sixthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fourthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                }
                1 -> {
                    activity.binding.firstItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.seventhItemBinding.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    activity.binding.thirdItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.secondItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fifthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.eighthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.sixthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fourthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                }
                2 -> {
                    activity.binding.firstItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.seventhItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.thirdItemBinding.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    activity.binding.secondItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fifthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.eighthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.sixthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fourthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                }
                3 -> {
                    activity.binding.firstItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.seventhItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.thirdItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.secondItemBinding.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    activity.binding.fifthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.eighthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.sixthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fourthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                }
                4 -> {
                    activity.binding.firstItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.seventhItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.thirdItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.secondItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fifthItemBinding.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    activity.binding.eighthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.sixthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fourthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                }
                5 -> {
                    activity.binding.firstItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.seventhItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.thirdItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.secondItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fifthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.eighthItemBinding.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    activity.binding.sixthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fourthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                }
                6 -> {
                    activity.binding.firstItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.seventhItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.thirdItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.secondItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fifthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.eighthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.sixthItemBinding.sdkColorCircleTickIcon.visibility = View.VISIBLE
                    activity.binding.fourthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                }
                7 -> {
                    activity.binding.firstItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.seventhItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.thirdItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.secondItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fifthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.eighthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.sixthItemBinding.sdkColorCircleTickIcon.visibility = View.GONE
                    activity.binding.fourthItemBinding.sdkColorCircleTickIcon.visibility = View.VISIBLE
                }
            }
        }

    
    }

    /**
     * Radio option list, created in configureRadioLayout, which runs only for Radiogroup fields
     * and before setupRadioButtons submits the field's options to it.
     */
    private lateinit var radioButtonAdapter: SubFieldAdapter

    /**
     * Drag helper for the dropdown list; it stays null until setupDropdown runs, so
     * onViewHolderAttached does nothing for other field types.
     */
    private var dropdownTouchHelper: ItemTouchHelper? = null

    /**
     * timeInput and dateInput each get a RegexInputFilter tied to their own layout plus
     * InputFilter.LengthFilter, which keeps their text at 100 characters or fewer.
     */
    private fun setInputFilters() {
        with(binding) {
            timeInput.filters = arrayOf<InputFilter>(
                RegexInputFilter(this@ZSSDKFieldsEditActivity, timeInputLayout),
                InputFilter.LengthFilter(100)
            )
            dateInput.filters = arrayOf<InputFilter>(
                RegexInputFilter(this@ZSSDKFieldsEditActivity, dateInputLayout),
                InputFilter.LengthFilter(100)
            )
        }
    }

    /**
     * Style toggles and the font size plus and minus buttons go to companion handlers that receive
     * the binding as an argument.
     */
    private fun setToggleClickListeners() {
        with(binding) {
            cancelButton.setOnClickListener { view -> onFirstToggleClick(this@ZSSDKFieldsEditActivity, this, view) }
            deleteButton.setOnClickListener { view -> onSecondToggleClick(this@ZSSDKFieldsEditActivity, this, view) }
            thirdFooterButton.setOnClickListener { view -> onIncrementClick(this, this@ZSSDKFieldsEditActivity, view) }
            shareButton.setOnClickListener { view -> onDecrementClick(this, this@ZSSDKFieldsEditActivity, view) }
        }
    }

    // Limits outside 1..2048 (none set) show the fallback text, the highest limit, 2048.
    private fun showMaxFieldLimit(maxFieldLimit: Int) {
        binding.extraNoteInput.setText(if(maxFieldLimit in 1..2048) maxFieldLimit.toString() else getString(IntResourceIds.maxFieldLimitFallbackText))
    }

    /**
     * Fills timeInput with the signer's name in the selected format: 0 gives first and last name
     * joined by a space, 1 the first name, 2 the last name. The input is enabled only for format 2
     * with no known last name; then it is cleared and focused with the keyboard shown, and
     * saveFieldProperties keeps what is typed as the last name. Any other position leaves the
     * input empty.
     */
    private fun updateDisplayText() {
        val isLastNameEmpty = viewModel.selectedNameFormatPosition == 2 && viewModel.userLastName.isEmpty()
        setTimeInputEnabled(isLastNameEmpty)
        binding.timeInput.setText(
            when (viewModel.selectedNameFormatPosition) {
                0 -> "${viewModel.userFirstName} ${viewModel.userLastName}"
                1 -> viewModel.userFirstName
                2 -> {
                    if (viewModel.userLastName.isEmpty()) {
                        focusAndShowKeyboard(binding.timeInput)
                        ""
                    } else {
                        viewModel.userLastName
                    }
                }

                else -> ""
            }
        )
    }

    /**
     * Turns the stored name format into a position in the secondary string list, falling back to 0
     * when the lookup gives -1; a field without a name format keeps the current position. The
     * entry at that position goes into placeholderData, which observeFieldValues passes to
     * updateNameDisplay.
     */
    private fun applyNameFormat() {
        viewModel.recipientField?.nameFormat?.let {
            viewModel.selectedNameFormatPosition = resources.indexOfName(it)
        }
        if (viewModel.selectedNameFormatPosition == -1) viewModel.selectedNameFormatPosition = 0
        viewModel.placeholderData.setValue(
            resources.getSecondaryStringList()[viewModel.selectedNameFormatPosition]
        )
    }

    /**
     * Loads the radio options from the field. An option whose name equals the field value is
     * marked default, options flagged deleted are dropped, and the rest go to the adapter; if none
     * remain, or the field has no options, bodyLayout is hidden. The first stored option's
     * coordinates are kept whether deleted or not, and saving returns them in the result intent.
     */
    private fun setupRadioButtons() {
        val subFields = ArrayList<DomainSubField>()
        viewModel.recipientField?.subFields?.let {
            if (it.isNotEmpty()) {
                // The counter starts past every sub-field, including deleted ones, so new ids stay
                // past all existing ones. It is counted from the intent, so recreation does not
                // advance it again.
                viewModel.fieldIdCounter = intent.getIntExtra("fieldIdCount", 0) + it.size
                val filteredFields = it.filter {
                    if (it.subFieldName == viewModel.recipientField?.fieldValue) {
                        it.defaultValue = true
                    }
                    !it.isDeleted
                }
                if (filteredFields.isNotEmpty()) {
                    subFields.addAll(filteredFields)
                    radioButtonAdapter.submitList(subFields)
                } else {
                    binding.bodyLayout.visibility = View.GONE
                }
                viewModel.radioXValue = it[0].xValue
                viewModel.radioYValue = it[0].yValue
            } else {
                binding.bodyLayout.visibility = View.GONE
            }
        } ?: run {
            binding.bodyLayout.visibility = View.GONE
        }
    }

    /**
     * Keeps the color as a six-digit hex string in viewModel.fontColorHex and applies it to
     * timeInput. For an opaque color such as 0xFF1A2B3C, toHexString gives ff1a2b3c, and dropping
     * the first two characters, the alpha, leaves #1a2b3c.
     */
    private fun applyTextColor(colorInt: Int) {
        val colorHex = Integer.toHexString(colorInt).substring(2)
        viewModel.fontColorHex = "#$colorHex"
        binding.timeInput.setTextColor(colorInt)
    }

    /**
     * Previews each style on its own button, using ZSSDKFontStyle entries 0 to 6 in the same
     * button order as bindClickListeners.
     */
    private fun applyFontStyles() {
        with(binding) {
            primaryActionButton.typeface = ZSSDKFontStyle.entries[0].getTypeface(this@ZSSDKFieldsEditActivity)
            cornerButton.typeface = ZSSDKFontStyle.entries[1].getTypeface(this@ZSSDKFieldsEditActivity)
            fourthFooterButton.typeface = ZSSDKFontStyle.entries[2].getTypeface(this@ZSSDKFieldsEditActivity)
            exportButton.typeface = ZSSDKFontStyle.entries[3].getTypeface(this@ZSSDKFieldsEditActivity)
            secondFooterButton.typeface = ZSSDKFontStyle.entries[4].getTypeface(this@ZSSDKFieldsEditActivity)
            firstFooterButton.typeface = ZSSDKFontStyle.entries[5].getTypeface(this@ZSSDKFieldsEditActivity)
            saveButton.typeface = ZSSDKFontStyle.entries[6].getTypeface(this@ZSSDKFieldsEditActivity)
        }
    }

    /**
     * Shows the validation section and loads a stored rule: its type becomes the selected
     * position, whose marker and name are shown, and the regex and error message go into
     * validationValue and validationPattern, the same pair saveFieldProperties fills from
     * extraInput and pickerInput.
     */
    private fun showValidation(data: DomainValidation?) {
        binding.rootLayout.visibility = View.VISIBLE
        viewModel.selectedValidationPosition = data?.validationType.toValidationTypePosition()
        // Runs before the stored message is set, so for a custom rule, position 4, the stored
        // message replaces the default message that onValidationTypeChanged writes.
        onValidationTypeChanged(viewModel.selectedValidationPosition)
        viewModel.fontFamilyData.setValue(viewModel.getSelectedValidationName(resources))
        viewModel.validationValue.setValue(data?.validationRegex)
        viewModel.validationPattern.setValue(data?.validationErrorMessage)
    }

    /**
     * The two arrow icons expand and collapse the validation options and dateLayout.
     */
    private fun setIconClickListeners() {
        with(binding) {
            thumbnailImage.setOnClickListener { view -> toggleValidationTypes(this@ZSSDKFieldsEditActivity, this, view) }
            avatarImage.setOnClickListener { view -> toggleFontFormatLayout(this@ZSSDKFieldsEditActivity, this, view) }
        }
    }

    // Shows or hides the edit options that apply to the type of the field being edited.
    private fun updateFieldLayout() {
        // The validation section appears only for a Textfield edited outside self-sign and both
        // prefill modes.
        binding.rootLayout.visibility =
            if (viewModel.isSelfSign || viewModel.isPreFillByYou || viewModel.isOwnerPreFillByYou || viewModel.recipientField?.fieldTypeName != "Textfield") View.GONE else View.VISIBLE
        val field = viewModel.recipientField
        when (field?.fieldTypeName.orDefaultEmpty()) {
            "Signature", "Initial", "Image", "Stamp" -> {
                // Signature, Initial, Image and Stamp hide the text styling controls. Image also
                // hides thirdCheckBox, which saving stores as isDraggable, and choiceCheckBox,
                // stored as isResizable, is hidden in self-sign and owner prefill.
                binding.checkBoxLayout.visibility = View.GONE
                binding.infoRow.visibility = View.GONE
                binding.dateLayout.visibility = View.GONE
                binding.cancelButton.visibility = View.GONE
                binding.deleteButton.visibility = View.GONE
                binding.optionCheckBox.visibility = View.VISIBLE
                binding.thirdCheckBox.visibility =
                    if (viewModel.recipientField?.fieldTypeName.orDefaultEmpty() == "Image") View.GONE else View.VISIBLE
                binding.choiceCheckBox.visibility =
                    if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) View.GONE else View.VISIBLE
                binding.dateInputLayout.visibility =
                    if (viewModel.isSelfSign) View.GONE else View.VISIBLE
            }

            "Name" -> {
                // The three binding variables are set to false, true, true here and to true,
                // false, true for dates. In self-sign and owner prefill the name comes from the
                // user profile through observeUserProfile, so typing starts disabled.
                binding.setIsEditable(false)
                binding.setIsExpanded(true)
                binding.setIsChecked(true)
                if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) {
                    setTimeInputEnabled(false)
                }
                binding.secondCheckBox.visibility =
                    if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) View.GONE else View.VISIBLE
                binding.dateInputLayout.visibility =
                    if (viewModel.isSelfSign) View.GONE else View.VISIBLE
            }

            "Company", "Jobtitle", "Email" -> {
                if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) {
                    setTimeInputEnabled(false)
                }
                binding.secondCheckBox.visibility =
                    if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) View.GONE else View.VISIBLE
                binding.dateInputLayout.visibility =
                    if (viewModel.isSelfSign) View.GONE else View.VISIBLE
            }

            "Dropdown" -> {
                // agreeCheckBox and optionCheckBox, saved as isReadOnly and isMandatory, are
                // hidden in owner prefill. The dropdown adapter is created at the end of this
                // branch, which is why loadDropdownValues and addDropdownOption can use it later.
                binding.agreeCheckBox.visibility =
                    if (viewModel.isOwnerPreFillByYou) View.GONE else View.VISIBLE
                binding.optionCheckBox.visibility =
                    if (viewModel.isOwnerPreFillByYou) View.GONE else View.VISIBLE
                binding.searchLayout.visibility = View.VISIBLE
                binding.dateInputLayout.visibility =
                    if (viewModel.isSelfSign) View.GONE else View.VISIBLE
                setupDropdownAdapter()
            }

            "CustomDate", "Date" -> {
                binding.setIsEditable(true)
                binding.setIsExpanded(false)
                binding.setIsChecked(true)
                if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) {
                    setTimeInputEnabled(false)
                }
                binding.dateInputLayout.visibility =
                    if (viewModel.isSelfSign) View.GONE else View.VISIBLE
            }

            "Checkout" -> {
                binding.dateInputLayout.visibility = View.GONE
                binding.thumbnailLayout.visibility = View.VISIBLE
            }

            "Checkbox" -> {
                binding.checkBoxLayout.visibility = View.GONE
                binding.infoRow.visibility = View.GONE
                binding.dateLayout.visibility = View.GONE
                binding.cancelButton.visibility = View.GONE
                binding.deleteButton.visibility = View.GONE
                binding.agreeCheckBox.visibility =
                    if (viewModel.isOwnerPreFillByYou) View.GONE else View.VISIBLE
                binding.optionCheckBox.visibility =
                    if (viewModel.isOwnerPreFillByYou && !viewModel.isFromTemplate) View.GONE else View.VISIBLE
                binding.rememberCheckBox.visibility = View.VISIBLE
                binding.dateInputLayout.visibility =
                    if (viewModel.isSelfSign) View.GONE else View.VISIBLE
            }

            "Radiogroup" -> {
                configureRadioLayout()
            }

            "Textfield" -> {
                // Because && binds tighter than ||, optionCheckBox, the mandatory flag, shows when
                // editing a template in owner prefill, or when neither self-sign nor owner prefill
                // is on.
                binding.agreeCheckBox.visibility =
                    if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) View.GONE else View.VISIBLE
                binding.optionCheckBox.visibility =
                    if (viewModel.isFromTemplate && viewModel.isOwnerPreFillByYou || !viewModel.isSelfSign && !viewModel.isOwnerPreFillByYou) View.VISIBLE else View.GONE
                binding.noteInputLayout.visibility =
                    if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) View.GONE else View.VISIBLE
                binding.firstCheckBox.visibility =
                    if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) View.GONE else View.VISIBLE
                binding.secondCheckBox.visibility =
                    if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) View.GONE else View.VISIBLE
                binding.dateInputLayout.visibility =
                    if (viewModel.isSelfSign) View.GONE else View.VISIBLE
                binding.extraNoteInputLayout.visibility =
                    if (viewModel.isSelfSign || viewModel.isPreFillByYou || viewModel.isOwnerPreFillByYou) View.GONE else View.VISIBLE
            }

            "Checkboxgroup" -> {
                // configureConditionLayout also creates the checkbox adapter; headerLayout is then
                // hidden for owner prefill outside templates.
                configureConditionLayout()
                if (viewModel.isOwnerPreFillByYou && !viewModel.isFromTemplate) {
                    binding.headerLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Checkbox group option list, created in setupCheckboxGroup at the end of
     * configureConditionLayout and only for Checkboxgroup fields. Its current list is what the
     * count watchers and validateCheckboxSelection measure.
     */
    private lateinit var checkboxGroupAdapter: SubFieldAdapter2

    /**
     * Sets this activity as listener on the option picker and the date sheet whenever either
     * attaches, including instances the fragment manager restores after recreation, so a sheet
     * shown before a configuration change still reports back. onCreate registers this before
     * super.onCreate for that reason.
     */
    private fun registerFragmentCallbacks() {
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is OptionPickerFragment -> fragment.setListener(this)
                is ValidityDatePickerSheet -> fragment.setListener(this)
            }
        }
    }

    private fun setupRadioButtonAdapter() {
        radioButtonAdapter = SubFieldAdapter()
        radioButtonAdapter.setListener(this)
        binding.bottomList.adapter = radioButtonAdapter
    }

    private fun setupCheckboxGroup() {
        checkboxGroupAdapter = SubFieldAdapter2()
        checkboxGroupAdapter.setListener(this)
        binding.itemList.adapter = checkboxGroupAdapter
    }

    /**
     * Radio groups hide the read-only flag, the text styling rows and dateInputLayout, show the
     * option list, and create its adapter last.
     */
    private fun configureRadioLayout() {
        binding.apply {
            agreeCheckBox.visibility = View.GONE
            optionCheckBox.visibility = if (!viewModel.isOwnerPreFillByYou) View.VISIBLE else View.GONE
            bodyLayout.visibility = View.VISIBLE
            infoRow.visibility = View.GONE
            dateLayout.visibility = View.GONE
            footerRow.visibility = View.GONE
            cancelButton.visibility = View.GONE
            deleteButton.visibility = View.GONE
            dateInputLayout.visibility = View.GONE
        }
        setupRadioButtonAdapter()
    }

    /**
     * Wires the condition title to open the condition picker and adds an over-limit check to each
     * count input. The watchers read checkboxGroupAdapter, so they must not fire before
     * setupCheckboxGroup has created it.
     */
    @SuppressLint("SetTextI18n")
    private fun setupTextWatchers() {
        binding.apply {
            titleInput.setOnClickListener {
                showCheckboxGroupValidationSpinner()
            }

            // Each count input shows an error while it exceeds the number of checkbox options.
            addressInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    if (s?.isNotEmpty() == true) {
                        // Text that is not an integer falls back to -1, which never exceeds the
                        // option count, so it clears the error here and is rejected only on save.
                        // With 3 options, typing 5 sets an error naming 3 and returns before the
                        // clearing step.
                        val value = s.toString().toIntOrNull().orDefaultInteger(-1)
                        if (value > checkboxGroupAdapter.currentList.size) {
                            addressInputLayout.setError(getString(IntResourceIds.error_exceeds_option_count, checkboxGroupAdapter.currentList.size.toString()))
                            return
                        }
                    }

                    if (s?.isNotEmpty() == true) {
                        if (addressInputLayout.isErrorEnabled) {
                            addressInputLayout.setErrorEnabled(false)
                        }
                    }
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            zipInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Same check for zipInput, the range minimum.
                    if (s?.isNotEmpty() == true) {
                        val value = s.toString().toIntOrNull().orDefaultInteger(-1)
                        if (value > checkboxGroupAdapter.currentList.size) {
                            zipInputLayout.setError(getString(IntResourceIds.error_exceeds_option_count, checkboxGroupAdapter.currentList.size.toString()))
                            return
                        }
                    }
                    if (s?.isNotEmpty() == true) {
                        if (zipInputLayout.isErrorEnabled) {
                            zipInputLayout.setErrorEnabled(false)
                        }
                    }
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            cityInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Same check for cityInput, the range maximum.
                    if (s?.isNotEmpty() == true) {
                        val value = s.toString().toIntOrNull().orDefaultInteger(-1)
                        if (value > checkboxGroupAdapter.currentList.size) {
                            cityInputLayout.setError(getString(IntResourceIds.error_exceeds_option_count, checkboxGroupAdapter.currentList.size.toString()))
                            return
                        }
                    }

                    if (s?.isNotEmpty() == true) {
                        if (cityInputLayout.isErrorEnabled) {
                            cityInputLayout.setErrorEnabled(false)
                        }
                    }
                }
                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    /**
     * Attaches a drag helper built on DragSwipeCallback over the dropdown adapter to secondList;
     * onViewHolderAttached starts drags through it and onItemMoved swaps the entries.
     */
    private fun setupDropdown() {
        dropdownTouchHelper =
            ItemTouchHelper(DragSwipeCallback(dropdownAdapter))
        dropdownTouchHelper?.attachToRecyclerView(binding.secondList)
    }

    private fun setupValueWatchers() {
        binding.apply {
            noteInput.addTextChangedListener(ErrorClearWatcher(noteInputLayout))
            extraInput.addTextChangedListener(ErrorClearWatcher(extraInputLayout))
        }
    }

    /**
     * Checkbox groups hide the single-value controls and prefill the count inputs from the stored
     * condition: ATLEAST and EXACT take minValue, ATMOST maxValue, RANGE puts minValue in zipInput
     * and maxValue in cityInput, each defaulting to 1. The texts are set before setupTextWatchers
     * adds the watchers, and the watchers read checkboxGroupAdapter, which setupCheckboxGroup
     * creates only after them; setting text after adding watchers would reach an uninitialized
     * adapter.
     */
    @SuppressLint("SetTextI18n")
    private fun configureConditionLayout() {
        binding.apply {
            agreeCheckBox.visibility = View.GONE
            optionCheckBox.visibility = View.GONE
            optionsLayout.visibility = View.VISIBLE
            infoRow.visibility = View.GONE
            dateLayout.visibility = View.GONE
            footerRow.visibility = View.GONE
            cancelButton.visibility = View.GONE
            deleteButton.visibility = View.GONE
            dateInputLayout.visibility = View.GONE
        }

        viewModel.conditionData.postValue(NumberConstraintType.fromType(viewModel.recipientField?.conditionType.orDefaultConditionType()))

        when (viewModel.recipientField?.conditionType) {
            NumberConstraintType.ATLEAST.type -> {
                binding.addressInput.setText(
                    viewModel.recipientField?.minValue.orDefaultInteger(1).toString()
                )
            }

            NumberConstraintType.EXACT.type -> binding.addressInput.setText(
                viewModel.recipientField?.minValue.orDefaultInteger(1).toString()
            )

            NumberConstraintType.ATMOST.type -> binding.addressInput.setText(
                viewModel.recipientField?.maxValue.orDefaultInteger(1).toString()
            )

            NumberConstraintType.RANGE.type -> {
                binding.zipInput.setText(
                    viewModel.recipientField?.minValue.orDefaultInteger(1).toString()
                )
                binding.cityInput.setText(
                    viewModel.recipientField?.maxValue.orDefaultInteger(1).toString()
                )
            }
        }
        setupTextWatchers()
        setupCheckboxGroup()
    }

    /**
     * Must run first in initialize, because every later step reads viewModel. The binding gets the
     * view model and this activity as lifecycle owner so its expressions follow the view model's
     * values.
     */
    private fun setupViewModel() {
        viewModel = ViewModelProvider(this)[FieldSettingsViewModel::class.java]
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
    }

    /**
     * Toolbar back, save and the add-option rows go to small forwarding handlers; the other input
     * rows open picker sheets. It ends by binding the arrow icon, toggle, font style and
     * validation option listeners.
     */
    private fun setupClickListeners() {
        val activity = this@ZSSDKFieldsEditActivity
        val binding = binding

        binding.mainToolbar.setNavigationOnClickListener { view ->
            onBackClick(activity, view)
        }

        // submitButton saves through saveFieldProperties.
        binding.submitButton.setOnClickListener { view ->
            onDropdownListClick(activity, view)
        }

        binding.pickerRow.setOnClickListener { view ->
            onDropdownAddClick(activity, view)
        }

        binding.searchInput.setOnClickListener { view ->
            onDateFormatClick(activity, view)
        }

        binding.codeInput.setOnClickListener { view ->
            onNameFormatClick(activity, view)
        }

        // agreeCheckBox is saved as isReadOnly; onRequiredChanged reacts to it only for Textfield
        // and Checkbox.
        binding.agreeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onRequiredChanged(activity, binding, buttonView, isChecked)
        }

        binding.bottomRow.setOnClickListener { view ->
            onAddRadioClick(activity, view)
        }

        binding.optionsRow.setOnClickListener { view ->
            onAddCheckboxClick(activity, view)
        }

        binding.nameInput.setOnClickListener { view ->
            onCheckoutOrgClick(activity, view)
        }

        binding.phoneInput.setOnClickListener { view ->
            onFormsClick(binding, activity, view)
        }

        setIconClickListeners()
        setToggleClickListeners()
        bindClickListeners()
        setClickListeners()
    }

    /**
     * Each colorPosition change redraws the tick marks and applies that position's color to
     * timeInput.
     */
    private fun observePageNumber() {
        viewModel.colorPosition.observe(this) { integer ->
            selectColorTickIcons(this, integer)
        }
    }

    private fun showErrorDialog(errorMessage: String) {
        AlertDialogHelper.showAlertDialog(
            getString(R.string.error_dialog_title),
            errorMessage,
            getString(R.string.ok_button),
            fragmentManager = supportFragmentManager
        )
    }

    private fun onDropdownListClick(activity: ZSSDKFieldsEditActivity, view: View) {

        activity.saveFieldProperties()
    }

    /**
     * Appends a blank option with a temporary id from the view model and gives it focus. The list
     * is capped at 100: at exactly 100 a toast is shown and nothing is added. The scroll then
     * brings the dropdown section into view.
     */
    private fun addDropdownOption() {
        val list = dropdownAdapter.currentList.toMutableList()

        if (list.size == 100) {
            showToast(this, getString(R.string.dropdown_option_limit_reached))
            return
        }
        val tempId = viewModel.nextTempId()
        list.add(
            DomainDropDownValue(
                tempId,
                "",
                0,
                "",
                false
            )
        )
        dropdownAdapter.setFocusPosition(list.size - 1)
        // An empty list is submitted first so the new list is bound from scratch
        dropdownAdapter.submitList(listOf())
        dropdownAdapter.submitList(list)
        val scrollView = binding.mainScroll
        val layout = binding.searchLayout
        scrollChildIntoView(scrollView, layout)
    }

    private fun onDropdownAddClick(activity: ZSSDKFieldsEditActivity, view: View) {
        activity.addDropdownOption()
    }

    /**
     * Appends a new checkbox option, capped at 25, and scrolls to the add row. The option gets
     * coordinates -1, -1, a 48 by 48 size, the field's page, and a label formatted with
     * fieldIdCounter as read before nextFieldId supplies its id, since the arguments are evaluated
     * in order. itemList is made visible again in case the last option was removed earlier.
     */
    private fun addCheckboxOption() {
        val list = checkboxGroupAdapter.currentList.toMutableList()

        if (checkboxGroupAdapter.currentList.size == 25) {
            showToast(this, getString(R.string.checkbox_option_limit_reached))
            return
        }
        binding.itemList.isVisible = true
        var subField: DomainSubField? = null
        val field = viewModel.recipientField
        if (field != null) {
            subField = DomainSubField(
                -1F,
                -1F,
                48F,
                48F,
                field.pageNumber,
                String.format(getString(R.string.checkbox_default_label), viewModel.fieldIdCounter.toString()),
                null,
                false,
                false,
                viewModel.nextFieldId()
            )
        }
        list.add(subField)
        checkboxGroupAdapter.setFocusPosition(list.size - 1)
        checkboxGroupAdapter.submitList(list)
        val layout = binding.optionsRow
        scrollToFocusedView(layout)
    }

    /**
     * Same steps as addCheckboxOption for the radio list, with its own label and limit message;
     * bottomList is shown again because removeRadioOption hides it when the last option goes.
     */
    private fun addRadioOption() {
        val list = radioButtonAdapter.currentList.toMutableList()

        if (radioButtonAdapter.currentList.size == 25) {
            showToast(this, getString(R.string.radio_option_limit_reached))
            return
        }
        binding.bottomList.isVisible = true
        var subField: DomainSubField? = null
        val field = viewModel.recipientField
        if (field != null) {
            subField = DomainSubField(
                -1F,
                -1F,
                48F,
                48F,
                field.pageNumber,
                String.format(getString(R.string.radio_default_label), viewModel.fieldIdCounter.toString()),
                null,
                false,
                false,
                viewModel.nextFieldId()
            )
        }
        list.add(subField)
        radioButtonAdapter.setFocusPosition(list.size - 1)
        radioButtonAdapter.submitList(list)
        binding.bottomRow.let {
            scrollToFocusedView(it)
        }
    }

    private fun onBackClick(activity: ZSSDKFieldsEditActivity, view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Hides the marker on all five validation options; the option handlers call it before
     * onValidationTypeChanged shows the marker for the new choice, so only one is visible.
     */
    private fun hideIndicators() {
        binding.leftIconBar.thumbnail.visibility = View.INVISIBLE
        binding.rightIconBar.thumbnail.visibility = View.INVISIBLE
        binding.footerBar.thumbnail.visibility = View.INVISIBLE
        binding.actionBar.thumbnail.visibility = View.INVISIBLE
        binding.topToolbarBar.thumbnail.visibility = View.INVISIBLE
    }

    /**
     * Opens the format picker with the Date list for Date fields and the custom list for every
     * other type.
     */
    private fun onDateFormatClick(activity: ZSSDKFieldsEditActivity, view: View) {
        hideKeyboardInActivity(activity)

        activity.run {
            val tag = if (viewModel.recipientField?.fieldTypeName == "Date") {
                SpinnerTag.DATE_FORMAT
            } else {
                SpinnerTag.CUSTOM_DATE_FORMAT
            }
            showSpinnerBottomSheet(tag.tagName)
        }
    }

    /**
     * fontWeightData carries the date pattern, placeholderData the name format label and
     * conditionData the checkbox condition; each change refreshes the matching display.
     */
    private fun observeFieldValues() {
        with(viewModel) {
            fontWeightData.observe(this@ZSSDKFieldsEditActivity) { dateFormatValue ->
                updateDateDisplay(
                    this@ZSSDKFieldsEditActivity,
                    dateFormatValue
                )
            }
            placeholderData.observe(this@ZSSDKFieldsEditActivity) { nameFormat ->
                updateNameDisplay(
                    this@ZSSDKFieldsEditActivity,
                    nameFormat
                )
            }
            conditionData.observe(this@ZSSDKFieldsEditActivity) { condition ->
                onConditionSelected(
                    this@ZSSDKFieldsEditActivity,
                    condition
                )
            }
        }
    }

    private fun setTimeInputEnabled(isEnable: Boolean) {
        binding.timeInputLayout.isEnabled = isEnable

    }

    private fun onNameFormatClick(activity: ZSSDKFieldsEditActivity, view: View) {
        hideKeyboardInActivity(activity)
        activity.showSpinnerBottomSheet(SpinnerTag.NAME_FORMAT.tagName)
    }

    /**
     * Refreshes the date views when the pattern changes. In self-sign or owner prefill, a Date
     * field shows its stored value, or the current time if it has none, in searchInput, and
     * timeInput shows selectedFontName if set, else the stored date; a CustomDate shows the stored
     * date in timeInput and selectedFontName or the current time in searchInput. Otherwise Date
     * and CustomDate only update searchInput the latter way. The pattern is then stored in
     * viewModel.fieldName for every type.
     */
    private fun updateDateDisplay(activity: ZSSDKFieldsEditActivity, value: String) {
        val dateFormat = SimpleDateFormat(value, Locale.getDefault())
        val calendar = Calendar.getInstance()
        when {
            activity.viewModel.isOwnerPreFillByYou || activity.viewModel.isSelfSign -> {
                if (activity.viewModel.recipientField?.fieldTypeName == "Date") {
                    activity.binding.searchInput.setText(
                        dateFormat.format(
                            calendar.apply {
                                timeInMillis = activity.viewModel.recipientField?.fieldValue
                                    ?.parseTimestampOrDate(value)
                                    ?: System.currentTimeMillis()
                            }.time))
                    if (activity.viewModel.selectedFontName != null) {
                        activity.binding.timeInput.setText(activity.viewModel.selectedFontName)
                    } else {
                        activity.setDateText(value.orDefaultText())
                    }
                }
                if (activity.viewModel.recipientField?.fieldTypeName == "CustomDate") {
                    activity.setDateText(value.orDefaultText())
                    if (activity.viewModel.selectedFontName != null) {
                        activity.binding.searchInput.setText(activity.viewModel.selectedFontName)
                    } else {
                        activity.binding.searchInput.setText(
                            System.currentTimeMillis().formatDate(value))
                    }
                }
            }

            activity.viewModel.recipientField?.fieldTypeName == "Date" || activity.viewModel.recipientField?.fieldTypeName == "CustomDate" -> {
                if (activity.viewModel.selectedFontName != null) {
                    activity.binding.searchInput.setText(activity.viewModel.selectedFontName)
                } else {
                    activity.binding.searchInput.setText(
                        System.currentTimeMillis().formatDate(value))
                }
            }
        }
        activity.viewModel.fieldName = value
    }

    private fun initFromIntent(savedInstanceState: Bundle?) {
        // Extras are read only on first creation; on recreation the values already held by the
        // view model, such as a dropdown default the user picked, are not overwritten.
        if (savedInstanceState == null) {
            // previewText holds the dropdown default; saveFieldProperties writes it back as a
            // Dropdown field's defaultValue.
            viewModel.previewText = viewModel.recipientField?.defaultValue.orDefaultText()
            viewModel.fieldIdCounter = intent.getIntExtra("fieldIdCount", 0)
            viewModel.isSelfSign = intent.getBooleanExtra("self_sign", false)
            viewModel.isFromTemplate = intent.getBooleanExtra("is_from_template", false)
            viewModel.isPreFillByYou = intent.getBooleanExtra("isPreFillByYou", false)
            viewModel.isOwnerPreFillByYou = intent.getBooleanExtra(
                    "isOwnerPreFillByYou",
                    false
                )
            // fieldHeight is the upper bound used by onIncrementClick and updateFontSizeButtons;
            // without the extra it is 66.
            viewModel.fieldHeight = intent.getIntExtra("maxFontSize", 66).toFloat()
            viewModel.viewPagerWidth = intent.getIntExtra("viewPagerWidth", 0)
            viewModel.viewPagerHeight = intent.getIntExtra("viewPagerHeight", 0)
            viewModel.imagePointWidth = intent.getIntExtra("imagePointWidth", 0)
            viewModel.imagePointHeight = intent.getIntExtra("imagePointHeight", 0)
        }
    }

    /**
     * Reacts to agreeCheckBox. For Textfield, unchecking it while noteInput is empty clears the
     * empty-default error that saving may have set. For Checkbox, rememberCheckBox takes the same
     * checked state and is disabled while agreeCheckBox is checked.
     */
    private fun onRequiredChanged(
        activity: ZSSDKFieldsEditActivity,
        binding: DetailFormBinding,
        button: CompoundButton,
        isRequired: Boolean
    ) {
        when (activity.viewModel.recipientField?.fieldTypeName) {
            "Textfield" -> {
                if (binding.noteInput.text?.isEmpty().nullToFalse() && !isRequired) {
                    binding.noteInputLayout.error = ""
                    binding.noteInputLayout.isErrorEnabled = false
                }
            }

            "Checkbox" -> {
                binding.rememberCheckBox.run {
                    isChecked = isRequired
                    isEnabled = !isRequired
                }
            }
        }
    }

    /**
     * Only Name fields react. In self-sign or owner prefill timeInput shows the signer's name
     * built by updateDisplayText; otherwise it shows the format label itself.
     */
    private fun updateNameDisplay(activity: ZSSDKFieldsEditActivity, value: String) {
        if (activity.viewModel.recipientField?.fieldTypeName == "Name") {
            when {
                activity.viewModel.isSelfSign || activity.viewModel.isOwnerPreFillByYou -> {
                    activity.updateDisplayText()
                }

                else -> {
                    activity.binding.timeInput.setText(value.orDefaultText())
                }
            }
        }
    }

    private fun resolveDefaultValue(value: String?): String {
        return if (value.isNullOrEmpty()) {
            viewModel.run {
                if (recipientField?.fieldTypeName == "Date") {
                    getNameFormats(resources)[0]
                } else {
                    getDateFormatList(resources)[1]
                }
            }
        } else {
            value
        }
    }

    private fun onAddRadioClick(activity: ZSSDKFieldsEditActivity, view: View) {
        activity.addRadioOption()
    }

    /**
     * Updates the condition title and inputs, then re-runs validateCheckboxSelection so errors
     * match the new rule at once; its result is not used here.
     */
    private fun onConditionSelected(
        activity: ZSSDKFieldsEditActivity,
        condition: NumberConstraintType?
    ) {
        activity.run {
            updateConditionLabel(condition!!)
            validateCheckboxSelection()
        }
    }

    /**
     * Order matters: the view model must exist before initFromIntent fills it, setupViews reads
     * those values, and the color buttons and color observer are wired last.
     */
    private fun initialize(savedInstanceState: Bundle?) {
        setupViewModel()
        initFromIntent(savedInstanceState)
        setupViews()
        setupColorButtons()
        observePageNumber()
    }

    private fun onAddCheckboxClick(activity: ZSSDKFieldsEditActivity, view: View) {
        activity.addCheckboxOption()
    }

    /**
     * Moves a dropdown entry by swapping two positions in a copy of the current list and
     * submitting it; for A, B, C, swapping 0 and 2 gives C, B, A. viewModel.dropDownValues keeps
     * the list as it was before the swap.
     */
    private fun swapDropdownValues(
        fromPosition: Int,
        toPosition: Int
    ) {
        viewModel.dropDownValues = dropdownAdapter.currentList
        if (viewModel.dropDownValues.isNotEmpty()) {
            dropdownAdapter.submitList(
                viewModel.dropDownValues.toMutableList().apply {
                    Collections.swap(
                        this,
                        fromPosition,
                        toPosition
                    )
                }
            )
        }

    }

    /**
     * updateFieldLayout must come first because it creates the adapter that populateFieldViews
     * fills for the field's type. Listeners and observers are attached after the views are
     * populated.
     */
    private fun setupViews() {
        updateFieldLayout()
        populateFieldViews()
        applyColorCircles()
        setInputFilters()
        applyFontStyles()
        binding.setIsChecked(true)
        setupClickListeners()
        observeUserProfile()
        observeFieldValues()
        setupValueWatchers()

        val fieldType = viewModel.recipientField?.fieldTypeName.orDefaultText()
        // The field type is tested first, so dropdownAdapter, which exists only for Dropdown
        // fields, is read only for them; an empty dropdown gets one blank row to type into.
        if (fieldType == "Dropdown" && dropdownAdapter.currentList.isEmpty()) {
            addDropdownOption()
        }
    }

    private fun onCheckoutOrgClick(activity: ZSSDKFieldsEditActivity, view: View?) {
        hideKeyboardInActivity(activity)
        activity.showSpinnerBottomSheet(SpinnerTag.CHECKOUT_ORGANIZATIONS.tagName)
    }

    /**
     * Deselects all seven font style buttons before a handler selects one.
     */
    private fun clearStyleSelection() {
        binding.primaryActionButton.isSelected = false
        binding.exportButton.isSelected = false
        binding.saveButton.isSelected = false
        binding.firstFooterButton.isSelected = false
        binding.cornerButton.isSelected = false
        binding.fourthFooterButton.isSelected = false
        binding.secondFooterButton.isSelected = false
    }

    // Accepts whole numbers from 1 to 2048 without leading zeros
    private fun String.isValidMaxCount(): Boolean {
        return this.matches("^(?:[1-9]\\d{0,2}|1\\d{3}|20[0-3]\\d|204[0-8])$".toRegex())
    }

    /**
     * Opens the payment form picker only once nameInput, which shows the chosen organization's
     * name, holds text; otherwise a short error message is shown.
     */
    private fun onFormsClick(
        binding: DetailFormBinding,
        activity: ZSSDKFieldsEditActivity,
        view: View
    ) {
        if (binding.nameInput.text.isNullOrBlank()) {
            val errorMessage = activity.getString(StringIds.formNameRequired)
            activity.showErrorMessage(
                message = errorMessage,
                duration = Toast.LENGTH_SHORT
            )
        } else {
            hideKeyboardInActivity(activity)
            activity.showSpinnerBottomSheet(SpinnerTag.FORMS.tagName)
        }
    }

    /**
     * Renames the checkbox option at position. The option object itself is renamed, so the new
     * name is also visible through the old list; a copy is submitted so the adapter receives a new
     * list. A position outside the list is logged and the unchanged copy is submitted.
     */
    private fun updateSubFieldName(fieldValue: String, position: Int) {
        val adapterList = checkboxGroupAdapter.currentList

        val subfieldViewData = adapterList.toMutableList()
        try {
            subfieldViewData.removeAt(position).apply {
                val subField = this as DomainSubField
                subField.subFieldName = fieldValue
                subfieldViewData.add(position, subField)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
        checkboxGroupAdapter.submitList(
            subfieldViewData
        )
    }

    /**
     * Only Name fields in self-sign or owner prefill show the signer's own name, so only they
     * observe the user profile.
     */
    private fun observeUserProfile() {
        if (viewModel.recipientField?.fieldTypeName == "Name") {
            if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) {
                viewModel.getUserLiveData().observe(this) {
                    handleUserProfile(it)
                }
            }
        }
    }

    /**
     * Circle containers map to color positions 0 to 7 in the order first, seventh, third, second,
     * fifth, eighth, sixth, fourth, matching the tick order in selectColorTickIcons.
     */
    private fun setupColorButtons() {
        binding.firstItemBinding.sdkColorCircleContainer.setOnClickListener { onColorZeroClick(it) }
        binding.seventhItemBinding.sdkColorCircleContainer.setOnClickListener { onColorOneClick(it) }
        binding.thirdItemBinding.sdkColorCircleContainer.setOnClickListener { onColorTwoClick(it) }
        binding.secondItemBinding.sdkColorCircleContainer.setOnClickListener { onColorThreeClick(it) }
        binding.fifthItemBinding.sdkColorCircleContainer.setOnClickListener { onColorFourClick(it) }

        binding.eighthItemBinding.sdkColorCircleContainer.setOnClickListener {
            onColorFiveClick(
                it
            )
        }
        binding.sixthItemBinding.sdkColorCircleContainer.setOnClickListener { onColorSixClick(it) }
        binding.fourthItemBinding.sdkColorCircleContainer.setOnClickListener { onColorSevenClick(it) }
    }

    /**
     * Radio counterpart of updateSubFieldName, with the same handling of a position outside the
     * list.
     */
    private fun updateRadioOptionName(optionName: String, position: Int) {
        val adapterList: MutableList<DomainSubField> =
            radioButtonAdapter.currentList.toMutableList()
        try {
            val subField =
                adapterList.removeAt(position)
            subField.subFieldName = optionName
            adapterList.add(position, subField)
        } catch (exception: IndexOutOfBoundsException) {
            exception.printStackTrace()
        }
        radioButtonAdapter.submitList(adapterList)
    }

    // Without a profile the details are fetched again.
    private fun ZSSDKFieldsEditActivity.handleUserProfile(user: DomainUser?) {
        user?.userProfile?.let {
            viewModel.userFirstName = it.firstName
            viewModel.userLastName = it.lastName
            updateDisplayText()
        } ?: viewModel.fetchProfileDetails()
    }

    /**
     * 6 + 1 is position 7, the fourth circle's color.
     */
    private fun ZSSDKFieldsEditActivity.onColorSevenClick(view: View) {
        viewModel.setSelectedColorPosition(6 + 1)
    }

    /**
     * Shows the condition's title and the count inputs it needs: addressInput alone for ATLEAST,
     * ATMOST and EXACT, or zipInput and cityInput for RANGE. Empty inputs are filled with 1 so a
     * count is present after switching types, while text already typed is kept.
     */
    @SuppressLint("SetTextI18n")
    private fun updateConditionLabel(
        condition: NumberConstraintType
    ) {
        binding.titleInput.setText(getString(condition.titleRes))

        when (condition.type) {
            NumberConstraintType.ATLEAST.type,
            NumberConstraintType.ATMOST.type,
            NumberConstraintType.EXACT.type -> {
                if (binding.addressInput.text.isNullOrEmpty()) binding.addressInput.setText("1")
                binding.addressInputLayout.isVisible = true
                binding.zipInputLayout.isVisible = false
                binding.cityInputLayout.isVisible = false
            }

            NumberConstraintType.RANGE.type -> {
                if (binding.zipInput.text.isNullOrEmpty()) binding.zipInput.setText("1")
                if (binding.cityInput.text.isNullOrEmpty()) binding.cityInput.setText("1")
                binding.addressInputLayout.isVisible = false
                binding.zipInputLayout.isVisible = true
                binding.cityInputLayout.isVisible = true
            }
        }
    }

    /**
     * Opens the shared option picker for the given sheet type unless one with the same tag is
     * already showing, so repeated taps do not stack sheets. It passes a time for the date
     * preview, the field's stored value only when both self-sign and prefill-by-you are set and
     * the current time otherwise, plus the current date pattern.
     */
    private fun showSpinnerBottomSheet(message: String) {
        supportFragmentManager.findFragmentByTag("editorSpinnerBottomSheet")
            ?: run {
                val dateFormat = stringOrDefault(viewModel.fontWeightData.value.toString())
                OptionPickerFragment
                    .newInstance(
                        message,
                        if (viewModel.isSelfSign && viewModel.isPreFillByYou) {
                            viewModel.recipientField?.fieldValue?.parseTimestampOrDate(
                                dateFormat
                            ) ?: run {
                                System.currentTimeMillis()
                            }
                        } else {
                            System.currentTimeMillis()
                        },
                        dateFormat
                    )
                    .show(
                        supportFragmentManager,
                        "editorSpinnerBottomSheet"
                    )
            }
    }

    private fun ZSSDKFieldsEditActivity.onColorZeroClick(view: View) {
        viewModel.setSelectedColorPosition(0)
    }

    /**
     * Writes the typed text into the option at position and clears its isDeleted flag, then
     * submits the copy.
     */
    private fun updateDropdownValue(position: Int, optionName: String) {
        val adapterList: MutableList<DomainDropDownValue> =
            dropdownAdapter.currentList.toMutableList()
        val dropdownValue =
            adapterList.removeAt(position)
        if (dropdownValue != null) {
            dropdownValue.isDeleted = false
            dropdownValue.dropdownValue = optionName
            adapterList.add(position, dropdownValue)
        }
        dropdownAdapter.submitList(adapterList)
    }

    /**
     * Removes a checkbox option but never the last one: with one option left the call returns. The
     * removed option goes to viewModel.subFields, which saving attaches as deletedSubFieldList.
     */
    private fun removeCheckboxOption(selectedPosition: Int) {
        if (checkboxGroupAdapter.currentList.size <= 1) {
            return
        }
        val adapterList: MutableList<DomainSubField> =
            checkboxGroupAdapter.currentList.toMutableList()
        try {
            val subField =
                adapterList.removeAt(selectedPosition)
            viewModel.subFields.add(subField)
        } catch (exception: IndexOutOfBoundsException) {
            exception.printStackTrace()
        }
        if (adapterList.isNotEmpty()) {
            checkboxGroupAdapter.submitList(adapterList)
        } else {
            checkboxGroupAdapter.submitList(adapterList)
            binding.itemList.isVisible = false
        }
    }

    private fun ZSSDKFieldsEditActivity.onColorOneClick(view: View) {
        viewModel.setSelectedColorPosition(1)
    }

    /**
     * Marks the option whose text equals previewText as default and stores its position in
     * selectedAlignmentPosition. For A, B, A with preview A the position becomes 2; with no match
     * it is -1 and getOrNull marks nothing. An empty previewText skips all of this.
     */
    private fun selectDefaultDropdownValue() {
        if (!TextUtils.isEmpty(viewModel.previewText)) {
            // The last entry matching the preview text becomes the default.
            var position = -1
            var index = 0
            var isSelected = false
            for (dropdownValue in viewModel.dropDownValues) {
                if (viewModel.previewText == dropdownValue.dropdownValue) {
                    position = index
                    isSelected = true
                }
                index++
            }
            if (!isSelected) {
                position = -1
            }
            viewModel.selectedAlignmentPosition = position
            viewModel.dropDownValues.getOrNull(position)?.defaultValue = true
            dropdownAdapter.setDropDownValues(viewModel.dropDownValues)
        }
    }

    /**
     * Deletes an option: it is flagged isDeleted, dropped from a copy of the list and passed to
     * viewModel.addDropDownValue. If it was the selected default, the selection and previewText
     * are cleared so saving stores no default for an option that is gone. Its index is looked up
     * in the adapter's list while the option is still in it.
     */
    private fun removeDropdownValue(value: DomainDropDownValue) {
        val adapterList: MutableList<DomainDropDownValue> =
            dropdownAdapter.currentList.toMutableList()
        value.isDeleted = true
        adapterList.remove(value)
        dropdownAdapter.setFocusPosition(RecyclerView.NO_POSITION)
        val selectedPosition = viewModel.selectedAlignmentPosition
        if (selectedPosition == dropdownAdapter.currentList.indexOf(value)) {
            viewModel.selectedAlignmentPosition = -1
            viewModel.previewText = ""
        }
        dropdownAdapter.submitList(null)
        dropdownAdapter.setDropDownValues(adapterList)
        viewModel.addDropDownValue(value)
    }

    private fun ZSSDKFieldsEditActivity.onColorTwoClick(view: View) {
        viewModel.setSelectedColorPosition(2)
    }

    /**
     * Renders timeInput in the style at selectedPosition, treating -1 as 0, with the activation of
     * cancelButton and deleteButton passed to getTypeface.
     */
    private fun applyFontStyle(selectedPosition: Int) {
        val fontPosition = if (selectedPosition == -1) 0 else selectedPosition
        val fontStyle = ZSSDKFontStyle.entries[fontPosition]
        binding.timeInput.typeface = fontStyle.getTypeface(
            this,
            binding.cancelButton.isActivated.orDefaultBoolean(),
            binding.deleteButton.isActivated.orDefaultBoolean()
        )
    }

    /**
     * Unlike removeCheckboxOption there is no minimum: removing the last option hides bottomList,
     * and saving then marks the field deleted because its list is empty.
     */
    private fun removeRadioOption(selectedPosition: Int) {
        val adapterList: MutableList<DomainSubField> =
            radioButtonAdapter.currentList.toMutableList()
        try {
            val subField =
                adapterList.removeAt(selectedPosition)
            viewModel.subFields.add(subField)
        } catch (exception: IndexOutOfBoundsException) {
            exception.printStackTrace()
        }
        if (adapterList.isNotEmpty()) {
            radioButtonAdapter.submitList(adapterList)
        } else {
            radioButtonAdapter.submitList(adapterList)
            binding.bottomList.isVisible = false
        }
    }

    private fun ZSSDKFieldsEditActivity.onColorThreeClick(view: View) {
        viewModel.setSelectedColorPosition(3)
    }

    /**
     * Called when an organization is picked: shows its name and currency code, and when it has
     * exactly one payment form, selects that form at position 0 and shows its title. With several
     * forms the earlier form choice is left as it was.
     */
    private fun bindCheckoutOrganization(position: Int) {
        val item = viewModel.organizations[position]
        binding.nameInput.setText(item.orgName)
        binding.notesInput.setText(item.currencyCode)
        item.forms?.let { forms: List<DomainForms> ->
            if (forms.size == 1) {
                viewModel.tooltipData.value = forms[0].formTitle
                viewModel.selectedFormPosition = 0
            }
        }
    }

    /**
     * Disables plus when the rounded size equals the rounded fieldHeight and minus when it equals
     * the rounded minFontSize. With fieldHeight 66, a size of 65.6 rounds to 66 and disables plus.
     */
    private fun updateFontSizeButtons(progress: Float) {
        val rounded = progress.roundToInt()
        binding.thirdFooterButton.isEnabled = rounded != viewModel.fieldHeight.roundToInt()
        binding.shareButton.isEnabled = rounded != viewModel.minFontSize.roundToInt()
    }

    private fun ZSSDKFieldsEditActivity.onColorFourClick(view: View) {
        viewModel.setSelectedColorPosition(4)
    }

    /**
     * Shows the marker for position and, only for position 4, the hint row and the default custom
     * error message. It does not hide the other markers; callers do that through hideIndicators.
     */
    private fun onValidationTypeChanged(position: Int) {
        showValidationSelected(position)
        binding.hintRow.isVisible = position == 4
        if (position == 4) {
            viewModel.validationPattern.value = getString(IntResourceIds.customValidationPattern)
        }
    }

    /**
     * Copies the edited values into viewModel.recipientField, checks them, and on success finishes
     * with result code 80 and the first stored option's coordinates. Text inputs are copied before
     * any check, so a check that returns early keeps the screen open but leaves those copies on
     * the field. In self-sign alone nothing is copied in this first step; in owner prefill the
     * option types take timeInput as their name and the others as their value; in normal editing
     * timeInput is always the name.
     */
    private fun saveFieldProperties() {
        this.hideKeyboardInActivity()
        val field = viewModel.recipientField

        if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) {
            if (viewModel.isOwnerPreFillByYou) {
                if (field?.fieldTypeName in listOf(
                        "Dropdown",
                        "Checkboxgroup",
                        "Checkbox",
                        "Radiogroup"
                    )
                ) {
                    field?.fieldName = binding.timeInput.text.toString().trim()
                } else {
                    field?.fieldValue = binding.timeInput.text.toString().trim()
                }
                field?.fieldDescription = binding.dateInput.text.toString().trim()
            }
        } else {
            field?.fieldName = binding.timeInput.text.toString().trim()
            field?.fieldDescription = binding.dateInput.text.toString().trim()
        }

        try {
            val fieldName = binding.timeInput.text
            // timeInput must not be blank in any mode, whether it holds the name or the value.
            if (TextUtils.isEmpty(fieldName?.trim())) {

                binding.timeInputLayout.error = getString(IntResourceIds.errorEmptyFieldName)
                binding.timeInputLayout.isFocusableInTouchMode = true
                binding.timeInputLayout.requestFocus()
                return
            }

            if (field?.fieldTypeName == "Checkboxgroup") {
                // In owner prefill a checkbox group needs at least one option marked as default.
                if (viewModel.isOwnerPreFillByYou) {
                    val checkBoxGroupList = checkboxGroupAdapter.currentList
                    if (checkBoxGroupList.isEmpty() || checkBoxGroupList.all { !it.defaultValue }) {
                        showToast(
                            getString(IntResourceIds.errorNoDefaultSelection, binding.timeInput.text)
                        )
                        return
                    }
                }

                val conditionData = viewModel.conditionData.value
                // RANGE needs both bounds, from zipInput (min) and cityInput (max). Every other
                // constraint uses addressInput alone. Text that is not an integer is treated as
                // an invalid count.
                if (conditionData?.type == NumberConstraintType.RANGE.type) {
                    if (binding.zipInput.text.isNullOrEmpty() || binding.zipInput.text.toString().toIntOrNull().orDefaultInteger(-1) < 1) {
                        binding.zipInputLayout.error = getString(IntResourceIds.errorInvalidCount)
                        return
                    }
                    if (binding.cityInput.text.isNullOrEmpty() || binding.cityInput.text.toString().toIntOrNull().orDefaultInteger(-1) < 1) {
                        binding.cityInputLayout.error = getString(IntResourceIds.errorInvalidCount)
                        return
                    }
                } else {
                    if (binding.addressInput.text.isNullOrEmpty() || binding.addressInput.text.toString().toIntOrNull().orDefaultInteger(-1) < 1) {
                        binding.addressInputLayout.error = getString(IntResourceIds.errorInvalidCount)
                        return
                    }
                }

                // After the counts parse, validateCheckboxSelection compares them with the number
                // of options and of defaults; an unknown condition type fails here too.
                if (!validateCheckboxSelection()) {
                    return
                }
            }

            if (field != null) {
                // The character limit is parsed only for Textfield; other types pass 0. Empty or
                // non-numeric text keeps the field's stored limit.
                field.textFieldProperty = viewModel.createTextFieldProperty(
                    resources, field.fieldTypeName,
                    binding.cancelButton.isActivated, binding.deleteButton.isActivated,
                    binding.agreeCheckBox.isChecked, binding.secondCheckBox.isChecked,
                    binding.firstCheckBox.isChecked,
                    if (field.fieldTypeName == "Textfield") (binding.extraNoteInput.text.toString()
                        .toIntOrNull() ?: field.textFieldProperty?.maxFieldLength.orDefaultInteger()) else 0

                )
                // choiceCheckBox becomes isResizable, thirdCheckBox isDraggable, optionCheckBox
                // isMandatory and agreeCheckBox isReadOnly; populateFieldViews loads the first
                // three back the same way.
                field.isResizable = binding.choiceCheckBox.isChecked
                field.isDraggable = binding.thirdCheckBox.isChecked
                field.isMandatory = binding.optionCheckBox.isChecked
                field.isReadOnly = binding.agreeCheckBox.isChecked

                // Checkbox stores its checked state as the text true or false, which
                // populateFieldViews compares with true when the field is opened again.
                field.defaultValue = when (field.fieldTypeName) {
                    "Checkbox" -> {
                        binding.rememberCheckBox.isChecked.toString()
                    }

                    "Dropdown" -> {
                        viewModel.previewText.orDefaultString()
                    }

                    else -> {
                        binding.noteInput.text.toString().trim()
                    }
                }

                when (field.fieldTypeName) {
                    "Dropdown" -> {
                        // A dropdown needs a default option when agreeCheckBox is checked or in
                        // owner prefill.
                        if (binding.agreeCheckBox.isChecked || viewModel.isOwnerPreFillByYou) {
                            if (viewModel.previewText.isEmpty()) {
                                showToast(getString(IntResourceIds.errorEmptyDropdownDefault))
                                return
                            }
                        }
                        val updatedList = dropdownAdapter.currentList.toMutableList()
                        if (updatedList.isEmpty()) {
                            showErrorDialog(
                                getString(
                                    IntResourceIds.errorNoDropdownOptions,
                                    binding.timeInput.text.toString().trim()
                                )
                            )
                            return
                        } else if (updatedList.isNotEmpty()) {
                            // Only the first option with empty text gets showError and all others
                            // are cleared, so a single row shows the error.
                            val firstInvalidIndex =
                                updatedList.indexOfFirst { it.dropdownValue.isNullOrEmpty() }
                            if (firstInvalidIndex != -1) {
                                updatedList.forEachIndexed { index, item ->
                                    item.showError = index == firstInvalidIndex
                                }
                                dropdownAdapter.setFocusPosition(-1)
                                dropdownAdapter.setDropDownValues(updatedList)
                                return
                            }
                        }
                        // validDropDownValues from the view model, with nulls removed, are
                        // appended after the visible options before they replace the field's list.
                        updatedList.addAll(viewModel.validDropDownValues.filterNotNull())
                        field.dropdownValues = ArrayList(updatedList)
                    }

                    "Date", "CustomDate" -> {
                        field.dateFormat = viewModel.fontWeightData.value
                        // In self-sign and owner prefill the shown date is parsed back with the
                        // chosen pattern and stored as epoch milliseconds text; otherwise
                        // timeInput's text is stored as it is.
                        field.fieldValue = if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) {
                            val epoch = binding.timeInput.text.toString().parseDate(
                                field.dateFormat.toDatePattern()
                            )?.time
                            epoch.toString()
                        } else {
                            binding.timeInput.text.toString()
                        }
                    }

                    "Name" -> {
                        field.fieldValue = binding.timeInput.text.toString()
                        // The name format is saved as its entry in the secondary string list. With
                        // the last-name format, position 2, and no known last name, the typed
                        // value becomes the view model's last name.
                        val nameFormatArray = resources.getSecondaryStringList()
                        field.nameFormat = nameFormatArray[viewModel.selectedNameFormatPosition]
                        if (viewModel.isSelfSign || viewModel.isOwnerPreFillByYou) {
                            val nameFormat =
                                resources.getSecondaryStringList().get(2) == field.nameFormat && viewModel.userLastName.isEmpty()
                            if (field.fieldValue != null && field.fieldValue?.isNotEmpty() == true && nameFormat) {
                                viewModel.userLastName = field.fieldValue.orDefaultString()
                            }
                        }
                    }

                    "Textfield" -> {
                        val previewText = binding.noteInput.text.toString().trim()
                        val serverType = serverValidationType(
                            viewModel.fontFamilyData.value.orDefaultString().trim()
                        )
                        if (binding.agreeCheckBox.isChecked && previewText.isEmpty()) {
                            binding.noteInputLayout.error = getString(IntResourceIds.errorEmptyDefaultValue)
                            binding.noteInputLayout.isFocusableInTouchMode = true
                            binding.noteInputLayout.requestFocus()
                            return
                        }

                        // The character limit and the validation rule are checked only outside
                        // self-sign and both prefill modes, the same modes in which
                        // populateFieldViews loads them.
                        if (!viewModel.isSelfSign && !viewModel.isPreFillByYou && !viewModel.isOwnerPreFillByYou) {
                            if (!binding.extraNoteInput.text.toString().trim().isValidMaxCount()) {
                                binding.extraNoteInputLayout.error =
                                    getString(IntResourceIds.errorInvalidCharLimit)
                                return
                            }
                            binding.extraNoteInputLayout.error = null
                            binding.extraNoteInputLayout.isErrorEnabled = false
                            // A rule other than NONE takes its regex from extraInput and its
                            // message from pickerInput, and a non-empty default must match it; a
                            // custom rule, position 4, reports its own message, any other rule one
                            // from regexErrorMessage.
                            if (serverType != "NONE") {
                                viewModel.validationValue.value = binding.extraInput.text.toString()
                                viewModel.validationPattern.value = binding.pickerInput.text.toString()
                                if (previewText.isNotEmpty()) {
                                    if (!viewModel.matchesDefaultValue(previewText, this)) {
                                        binding.noteInputLayout.error = if (viewModel.selectedValidationPosition == 4) viewModel.validationPattern.value.orDefaultString() else regexErrorMessage(
                                            viewModel.fontFamilyData.value.orDefaultString(), resources
                                        )
                                        return
                                    }
                                }
                                field.validation = viewModel.createValidation(serverType)
                            } else {
                                field.validation = DomainValidation("NONE", null, null)
                            }

                        }
                    }

                    "Checkout" -> {
                        val amountStr = binding.emailInput.text.toString().trim()
                        // -1f makes empty text fail the check below. The amount must be at least
                        // 1; for example, "0.5" is rejected and "1" is accepted. Non-numeric text
                        // is rejected too.
                        val amountFloat = if (amountStr.isNotEmpty()) amountStr.toFloatOrNull() ?: -1f else -1f

                        if (amountStr.isEmpty() || amountFloat.orDefaultFloatObject(-1f) < 1f) {
                            showToast(getString(IntResourceIds.errorInvalidAmount))
                            return
                        }
                        // payerName and payerPhone read nameInput and phoneInput, which show the
                        // chosen organization and payment form; both must be filled.
                        val payerName = binding.nameInput.text
                        val payerPhone = binding.phoneInput.text
                        if (payerName.isNullOrEmpty() || payerPhone.isNullOrEmpty()) {
                            showToast(getString(IntResourceIds.errorMissingPaymentDetails))
                            return
                        }

                        field.amount = amountStr.toDouble()
                        field.currencyCode = binding.notesInput.text.toString().trim()
                        val orgPosition = viewModel.selectedOrganizationPosition
                        val formPosition = viewModel.selectedFormPosition
                        // Organization and form ids are copied only for positions that were set;
                        // -1 leaves the field's stored ids as they were.
                        if (orgPosition != -1) {
                            field.orgId = viewModel.organizations[orgPosition].orgId
                            if (formPosition != -1) {
                                field.paymentFormId =
                                    viewModel.organizations[orgPosition].forms?.get(formPosition)?.formId
                            }
                        }
                    }

                    else -> {
                        field.fieldValue = binding.timeInput.text.toString()
                    }
                }

                // An empty radio list marks the field deleted, and the empty-name check still
                // runs; any option without a name stops the save with a dialog.
                if (field.fieldTypeName == "Radiogroup") {
                    val radioSubfieldList = radioButtonAdapter.currentList
                    if (radioSubfieldList.isEmpty()) {
                        field.isDeleted = true
                    }
                    if (radioSubfieldList.any { it.subFieldName.isNullOrEmpty() }) {
                        showErrorDialog(
                            getString(
                                IntResourceIds.errorEmptyRadioOption,
                                binding.timeInput.text.toString().trim()
                            )
                        )
                        return
                    }
                    field.subFields = ArrayList(radioSubfieldList)
                    field.deletedSubFieldList = viewModel.subFields
                } else if (field.fieldTypeName == "Checkboxgroup") {
                    val checkboxSubfieldList = checkboxGroupAdapter.currentList
                    // Grouping by name finds duplicates: options A, B, A give a group of two for A
                    // and stop the save.
                    if (checkboxSubfieldList.groupBy { it.subFieldName }.values.any { it.size > 1 }) {
                        showErrorDialog(getString(IntResourceIds.errorDuplicateOptions))
                        return
                    }

                    // The counts for the selected condition already passed the parse checks above,
                    // so toInt does not fail here. EXACT stores the same number as both minimum
                    // and maximum.
                    when (viewModel.conditionData.value?.type) {
                        NumberConstraintType.ATLEAST.type -> {
                            field.minValue = binding.addressInput.text.toString().toInt()
                        }

                        NumberConstraintType.EXACT.type -> {
                            field.minValue = binding.addressInput.text.toString().toInt()
                            field.maxValue = binding.addressInput.text.toString().toInt()
                        }

                        NumberConstraintType.ATMOST.type -> {
                            field.maxValue = binding.addressInput.text.toString().toInt()
                        }

                        NumberConstraintType.RANGE.type -> {
                            field.minValue = binding.zipInput.text.toString().toInt()
                            field.maxValue = binding.cityInput.text.toString().toInt()
                        }
                    }
                    field.conditionType = viewModel.conditionData.value?.type

                    if (checkboxSubfieldList.isEmpty()) {
                        field.isDeleted = true
                    }
                    if (checkboxSubfieldList.any { it.subFieldName.isNullOrEmpty() }) {
                        showErrorDialog(
                            getString(
                                IntResourceIds.errorEmptyCheckboxOption,
                                binding.timeInput.text.toString().trim()
                            )
                        )
                        return
                    }

                    field.subFields = ArrayList(checkboxSubfieldList)
                    field.deletedSubFieldList = viewModel.subFields
                }
            }

            // The result carries the first stored option's coordinates, set by setupRadioButtons
            // or bindSubFields; for other field types it carries whatever the view model holds.
            val intent = Intent().apply {
                putExtra("radioXValue", viewModel.radioXValue)
                putExtra("radioYValue", viewModel.radioYValue)
            }
            this.registerEventMediator(EventsName.DocumentEditor.SAVE_FIELD_PROPERTIES)
            setResult(80, intent)
            finish()
        } catch (e: Throwable) {
            // Only ZSSDKFailureException supplies a message. Any other throwable sets the error
            // to null.
            binding.extraInputLayout.error = (e as? ZSSDKFailureException)?.getErrorMessage()
        }
    }

    private fun onColorFiveClick(view: View) {
        viewModel.setSelectedColorPosition(5)
    }

    private fun onColorSixClick(view: View) {
        viewModel.setSelectedColorPosition(6)
    }

    /**
     * Validation positions map to markers as 0 leftIconBar, 1 rightIconBar, 2 footerBar, 3
     * actionBar and 4 topToolbarBar, the same bars whose clicks select these positions in
     * setClickListeners.
     */
    private fun showValidationSelected(data: Int) {
        when (data) {
            0 -> binding.leftIconBar.thumbnail.visibility = View.VISIBLE
            1 -> binding.rightIconBar.thumbnail.visibility = View.VISIBLE
            2 -> binding.footerBar.thumbnail.visibility = View.VISIBLE
            3 -> binding.actionBar.thumbnail.visibility = View.VISIBLE
            4 -> binding.topToolbarBar.thumbnail.visibility = View.VISIBLE
        }
    }

    /**
     * Posted to the scroll view's queue, so it runs after the current click handling and reads the
     * view's bottom then.
     */
    private fun scrollToFocusedView(focusedView: View) {
        binding.mainScroll.post {
            binding.mainScroll.smoothScrollTo(0, focusedView.bottom)
        }
    }

    /**
     * Checks the checkbox group against its condition, showing an error or toast when it fails.
     * atLeast reads addressInput, used by ATLEAST, ATMOST and EXACT; atMax reads zipInput and
     * exactCount reads cityInput, the two RANGE bounds. Text that does not parse becomes -1, and a
     * missing or unknown condition returns false.
     */
    private fun validateCheckboxSelection(): Boolean {
        val subFieldsCount = checkboxGroupAdapter.currentList.size
        val atLeast = binding.addressInput.text?.trim().toString().toIntOrNull().orDefaultInteger(-1)
        val atMax = binding.zipInput.text?.trim().toString().toIntOrNull().orDefaultInteger(-1)
        val exactCount = binding.cityInput.text?.trim().toString().toIntOrNull().orDefaultInteger(-1)
        return when (viewModel.conditionData.value?.type) {

            /* ---------------- AT LEAST ---------------- */

            NumberConstraintType.ATLEAST.type -> {
                // ATLEAST needs at least that many options: with 3 options and a count of 4 the
                // error names 3.
                if (subFieldsCount >= atLeast) {
                    true
                } else {
                    binding.addressInputLayout.error = getString(Strings.SDK_Please_Select_, subFieldsCount.toString())
                    false
                }
            }

            /* ---------------- AT MOST ---------------- */

            NumberConstraintType.ATMOST.type -> {

                // ATMOST needs as many options as the count and no more defaults than it: with a
                // count of 2 and three options marked, a toast names 2.
                if (subFieldsCount >= atLeast) {

                    val selectedCount =
                        checkboxGroupAdapter.currentList
                            .filter { (it as DomainSubField).defaultValue }
                            .size

                    if (selectedCount > atLeast) {
                        val message = getString(Strings.SDK_you_can_select_up_to, atLeast.toString())
                        showToast(this,message)
                        false
                    } else {
                        true
                    }

                } else {
                    binding.addressInputLayout.error = getString(Strings.SDK_Please_Select_, subFieldsCount.toString())
                    false
                }
            }

            /* ---------------- EXACT ---------------- */

            NumberConstraintType.EXACT.type -> {

                // EXACT runs the same checks as ATMOST, so fewer defaults than the count still
                // pass here.
                if (subFieldsCount >= atLeast) {

                    val selectedCount =
                        checkboxGroupAdapter.currentList
                            .filter { (it as DomainSubField).defaultValue }
                            .size

                    if (selectedCount > atLeast) {
                        val message = getString(Strings.SDK_you_have_to_select_only, atLeast.toString())
                        showToast(this,message )
                        false
                    } else {
                        true
                    }

                } else {
                    binding.addressInputLayout.error = getString(Strings.SDK_Please_Select_, subFieldsCount.toString())
                    false
                }
            }

            /* ---------------- RANGE ---------------- */

            NumberConstraintType.RANGE.type -> {

                // RANGE first needs cityInput not below zipInput: 3 and 2 set an error on
                // zipInput. Then the options must reach the cityInput value and the defaults must
                // not exceed it; for 1 and 2 with three defaults, the toast names 1 and 2.
                if (exactCount < atMax) {
                    binding.zipInputLayout.error = getString(Strings.SDK_Please_Select_, exactCount.toString())
                    return false
                }

                if (subFieldsCount >= exactCount) {

                    val selectedCount =
                        checkboxGroupAdapter.currentList
                            .filter { (it as DomainSubField).defaultValue }
                            .size

                    if (selectedCount > exactCount) {

                        val template = String.format(getString(Strings.SDK_Please_Select_between), atMax.toString(), exactCount.toString())
                        showToast(this,template)
                        false
                    } else {
                        true
                    }

                } else {
                    binding.addressInputLayout.error = getString(Strings.SDK_Please_Select_, subFieldsCount.toString())
                    false
                }
            }

            else -> false
        }
    }

    /**
     * Turns timeInput into a date field: the layout is enabled, typing is blocked, a calendar icon
     * sits at the end, and a tap opens the calendar sheet at the stored date with the pattern from
     * fontWeightData. The picked date comes back through onDateSelected.
     */
    private fun setupDatePicker() {
        setTimeInputEnabled(true)
        binding.timeInput.apply {
            isFocusableInTouchMode = false
            inputType = InputType.TYPE_NULL
            setOnClickListener {
                ValidityDatePickerSheet.show(
                    supportFragmentManager,
                    requestCode = getString(Strings.date_picker_title),
                    showOnlyCalendar = true,
                    selectedDateValueInLong = viewModel.recipientField?.fieldValue.normalizeValue().parseTimestampOrDate(
                        viewModel.recipientField?.dateFormat
                    ),
                    dateFormat = viewModel.fontWeightData.value.toString(),
                    minDate = -1L
                )
            }
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, Drawables.ic_date_picker, 0)
        }
    }

    /**
     * Scrolls so the child's bottom edge is in view, reading child.bottom only when the delayed
     * task runs, 100 ms later.
     */
    private fun scrollChildIntoView(scrollView: NestedScrollView, child: View) {
        scrollView.postDelayed({
            scrollView.smoothScrollTo(0, child.bottom)
        }, 100)
    }

    /**
     * Creates the dropdown adapter with this activity as both listeners, attaches it, then adds
     * drag support, which needs the adapter.
     */
    private fun setupDropdownAdapter() {
        dropdownAdapter = DropDownValueAdapter(this)
        dropdownAdapter.setListeners(this, this)
        binding.secondList.adapter = dropdownAdapter
        setupDropdown()
    }

    /**
     * Flips the default mark of the option with the given id and leaves the others as they are, so
     * several options may be defaults, unlike in radio groups. The old and new lists hold the same
     * changed objects, so notifyDataSetChanged follows submitList to redraw rows a diff might find
     * unchanged. The selection rule is then checked again.
     */
    private fun toggleCheckboxDefault(selectedFieldId: Int) {
        hideKeyboardInActivity(this)
        val list = checkboxGroupAdapter.currentList.toMutableList() as MutableList<DomainSubField>
        for (i in 0 until list.size) {
            val oldItem = list.removeAt(i)
            val isSelected = oldItem.defaultValue

            if (oldItem.id == selectedFieldId) {
                oldItem.defaultValue = !isSelected
            }
            list.add(i, oldItem)
        }
        
        checkboxGroupAdapter.submitList(list)
        checkboxGroupAdapter.notifyDataSetChanged()
        validateCheckboxSelection()
    }

    /**
     * Loads the field into the views. Bold, italic, fixed width and height and the color come from
     * textFieldProperty when present; without it no color position is set here. Outside self-sign
     * and owner prefill timeInput shows the field name or label; in those modes it shows what the
     * signer fills, by type. It ends with bindFieldDetails.
     */
    private fun populateFieldViews() {
        viewModel.recipientField?.textFieldProperty?.let { textProperties ->
            setFirstToggleState(!textProperties.isBold)
            setSecondToggleState(!textProperties.isItalic)
            binding.secondCheckBox.isChecked = textProperties.isFixedWidth
            binding.firstCheckBox.isChecked = textProperties.isFixedHeight

            // The stored color has no leading #, so 1A2B3C is parsed as #1A2B3C and mapped to a
            // circle position by the view model; an empty color selects position 0.
            if (textProperties.fontColor.isNullOrEmpty().not()) {
                val colorValue = Color.parseColor("#${textProperties.fontColor}")
                val colorIndex = viewModel.getColorIndex(colorValue, this)
                viewModel.setSelectedColorPosition(colorIndex)
            } else {
                viewModel.setSelectedColorPosition(0)
            }
        }

        binding.thirdCheckBox.isChecked = viewModel.recipientField?.isDraggable.orDefaultBoolean()
        binding.choiceCheckBox.isChecked = viewModel.recipientField?.isResizable.orDefaultBoolean()
        binding.optionCheckBox.isChecked = viewModel.recipientField?.isMandatory.orDefaultBoolean()

        if (viewModel.recipientField?.fieldTypeName == "Textfield" && !viewModel.isSelfSign && !viewModel.isPreFillByYou && !viewModel.isOwnerPreFillByYou) {
            showValidation(viewModel.recipientField?.validation)
            val maxLength = viewModel.recipientField?.textFieldProperty?.maxFieldLength
            showMaxFieldLimit(maxLength.orDefaultInteger())
        }

        if (!viewModel.isSelfSign && !viewModel.isOwnerPreFillByYou) {
            if (viewModel.recipientField?.fieldTypeName == "Checkbox") {
                binding.rememberCheckBox.isChecked = viewModel.recipientField?.defaultValue == "true"
            }
            binding.timeInput.setText(
                viewModel.recipientField?.fieldName.nullLiteralOrDefault(
                    viewModel.recipientField?.fieldLabel.orEmptyString()
                )
            )
        } else {
            when (viewModel.recipientField?.fieldTypeName) {
                "Dropdown" -> {
                    binding.timeInput.setText(viewModel.recipientField?.fieldName)
                }

                "Date", "CustomDate" -> {
                    val dateFormat = SimpleDateFormat(viewModel.recipientField?.dateFormat.toDatePattern(), Locale.getDefault())
                    val calendar = Calendar.getInstance()
                    val fieldValue = viewModel.recipientField?.fieldValue.orEmptyString()
                    // Custom dates prefilled by the owner stay editable through the date picker
                    if (viewModel.isOwnerPreFillByYou && viewModel.recipientField?.fieldTypeName == "CustomDate") {
                        val fieldValueAsDate = fieldValue.parseTimestampOrDate(viewModel.recipientField?.dateFormat)
                        binding.timeInput.setText(dateFormat.format(fieldValueAsDate))
                        setupDatePicker()
                    } else {
                        calendar.timeInMillis = fieldValue.parseTimestampOrDate(viewModel.recipientField?.dateFormat)
                        binding.timeInput.setText(dateFormat.format(calendar.time))
                    }
                }

                "Checkboxgroup", "Radiogroup" -> {
                    binding.timeInput.setText(
                        viewModel.recipientField?.fieldName.nullLiteralOrDefault(
                            viewModel.recipientField?.fieldLabel.orEmptyString()
                        )
                    )
                }

                "Checkbox" -> {
                    binding.rememberCheckBox.isChecked = viewModel.recipientField?.defaultValue == "true"
                    binding.timeInput.setText(viewModel.recipientField?.fieldName)
                }

                else -> {
                    // Other types in self-sign or owner prefill edit the value, so timeInput gets
                    // the value hint and shows fieldValue.
                    binding.timeInputLayout.hint = getString(IntResourceIds.valueHint)
                    binding.timeInput.setText(viewModel.recipientField?.fieldValue)
                }
            }
        }
        bindFieldDetails()
    }

    /**
     * Makes the tapped option the single default, or clears it when it already was one, and
     * unmarks every other row. Tapping option 1 while it is the default leaves no option marked
     * and previewText empty; tapping option 2 instead marks only option 2 and sets previewText to
     * its text, which saving stores as the default value.
     */
    private fun toggleDropdownValue(
        dropdownValue: DomainDropDownValue,
        defaultPosition: Int
    ) {
        hideKeyboardInActivity(this)
        viewModel.selectedAlignmentPosition = defaultPosition
        val previousValues = dropdownAdapter.currentList.toMutableList()

        dropdownAdapter.currentList.forEachIndexed { index, item ->
            if (index == defaultPosition) {
                viewModel.previewText = if (dropdownValue.defaultValue.not()) dropdownValue.dropdownValue.orEmptyString() else ""
                previousValues[index].defaultValue = dropdownValue.defaultValue.not()
            } else {
                previousValues[index].defaultValue = false
            }
        }
        dropdownAdapter.setDropDownValues(previousValues)
    }

    private fun selectRadioButton(selectedFieldId: Int) {
        hideKeyboardInActivity(this)
        val previousValues = radioButtonAdapter.currentList.toMutableList()

        // Only the selected sub field toggles; all others are cleared
        for (index in 0 until previousValues.size) {
            val subFields = previousValues.removeAt(index)
            val defaultValue = subFields.defaultValue

            if (subFields.id == selectedFieldId) {
                subFields.defaultValue = !defaultValue
            } else {
                subFields.defaultValue = false
            }
            previousValues.add(index, subFields)
        }
        radioButtonAdapter.submitList(previousValues)
        // Items are changed in place, so the full refresh follows the submit, as in
        // toggleCheckboxDefault.
        radioButtonAdapter.notifyDataSetChanged()
    }

    /**
     * The five validation option rows select positions 0 to 4; position 0 goes through
     * onClearValueClick and position 4 through the companion handler that also scrolls.
     */
    private fun setClickListeners() {
        binding.leftIconBar.root.setOnClickListener {
            onClearValueClick(this, it)
        }

        binding.rightIconBar.root.setOnClickListener {
            onFirstOptionClick(it)
        }

        binding.footerBar.root.setOnClickListener {
            onSecondOptionClick(it)
        }

        binding.actionBar.root.setOnClickListener {
            onThirdOptionClick(it)
        }

        binding.topToolbarBar.root.setOnClickListener {
            onFourthOptionClick(this, it)
        }
    }

    private fun onClearValueClick(activity: ZSSDKFieldsEditActivity, view: View) = with(activity) {
        hideIndicators()
        viewModel.selectedValidationPosition = 0
        viewModel.fontFamilyData.setValue(viewModel.getSelectedValidationName(activity.resources))
        onValidationTypeChanged(0)
    }

  private lateinit var itemTouchHelper: ItemTouchHelper

  /**
   * Loads a Checkout field: amount and currency go to their inputs, the organization whose id
   * matches the field's orgId is shown and its position stored, and within it the form matching
   * paymentFormId is selected and its title shown. Without a match both positions stay as they
   * were.
   */
  private fun bindPaymentDetails() {
    val recipientField = viewModel.recipientField
    val organization = mutableListOf<DomainCheckoutOrganizations>()
    viewModel.organizations.forEach { item ->
      if (item.orgId == recipientField?.orgId) {
        organization.add(item)
      }
    }
    binding.emailInput.setText(recipientField?.amount.toString())
    binding.notesInput.setText(recipientField?.currencyCode)
    if (organization.isNotEmpty()) {
      binding.nameInput.setText(organization[0].orgName)
      viewModel.selectedOrganizationPosition = viewModel.organizations.indexOf(organization[0])
      organization[0].forms?.let { form ->
        val selectedForm = ArrayList<DomainForms>()
        form.forEach { item ->
          if (item.formId == recipientField?.paymentFormId) {
            selectedForm.add(item)
          }
        }
        if (selectedForm.isNotEmpty()) {
          viewModel.selectedFormPosition = form.indexOf(selectedForm[0]).orDefaultInteger(-1)
          viewModel.tooltipData.setValue(selectedForm[0].formTitle)
        }
      }
    }
  }

  // Click handlers for the validation type options.
  private fun onFirstOptionClick(view: View) {
    hideIndicators()
    viewModel.selectedValidationPosition = 1
    viewModel.fontFamilyData.setValue(viewModel.getSelectedValidationName(resources))
    onValidationTypeChanged(1)
  }

  /**
   * Loads the checkbox group: the stored condition goes to conditionData, an option named like the
   * field value is marked default, options not flagged deleted fill the adapter, and the first
   * stored option's coordinates are kept for the result. optionsLayout is hidden when no options
   * survive the filter or the field has none; the early return skips the final hide in the normal
   * case.
   */
  private fun bindSubFields() {
    val recipientField = viewModel.recipientField
    viewModel.conditionData.setValue(NumberConstraintType.fromType(normalizeValue(recipientField?.conditionType)))
    recipientField?.subFields?.let { subFieldList ->
      if (subFieldList.isNotEmpty()) {
        // The counter grows by the full list size, deleted entries included, from the intent's
        // count, so recreation does not grow it again. For example, a count of 5 with 3
        // subfields (one deleted) gives 8.
        viewModel.fieldIdCounter = intent.getIntExtra("fieldIdCount", 0) + subFieldList.size
        val visibleSubFields = mutableListOf<DomainSubField>()
        subFieldList.forEach { subField ->
          if (subField.subFieldName == viewModel.recipientField?.fieldValue) {
            subField.defaultValue = true
          }
          if (!subField.isDeleted) {
            visibleSubFields.add(subField)
          }
        }
        if (visibleSubFields.isNotEmpty()) {
          checkboxGroupAdapter.submitList(visibleSubFields)
        } else {
          binding.optionsLayout.visibility = View.GONE
        }
        viewModel.radioXValue = subFieldList[0].xValue
        viewModel.radioYValue = subFieldList[0].yValue
        return
      }
    }
    binding.optionsLayout.visibility = View.GONE
  }

  private fun onSecondOptionClick(view: View) {
    hideIndicators()
    viewModel.selectedValidationPosition = 2
    viewModel.fontFamilyData.setValue(viewModel.getSelectedValidationName(resources))
    onValidationTypeChanged(2)
  }

  /**
   * Paints each of the eight circles with its own color resource; clicks and ticks refer to them
   * by position through setupColorButtons and selectColorTickIcons.
   */
  private fun applyColorCircles() {
    binding.sixthItemBinding.sdkColorCircle.setBackgroundColorGradient(
      ContextCompat.getColor(
        this,
        ColorRes.sixthItemColor
      )
    )
    binding.seventhItemBinding.sdkColorCircle.setBackgroundColorGradient(
      ContextCompat.getColor(
        this,
        ColorRes.seventhItemColor
      )
    )
    binding.firstItemBinding.sdkColorCircle.setBackgroundColorGradient(
      ContextCompat.getColor(
        this,
        ColorRes.firstItemColor
      )
    )
    binding.secondItemBinding.sdkColorCircle.setBackgroundColorGradient(
      ContextCompat.getColor(
        this,
        ColorRes.secondItemColor
      )
    )
    binding.thirdItemBinding.sdkColorCircle.setBackgroundColorGradient(
      ContextCompat.getColor(
        this,
        ColorRes.thirdItemColor
      )
    )
    binding.eighthItemBinding.sdkColorCircle.setBackgroundColorGradient(
      ContextCompat.getColor(
        this,
        ColorRes.eighthItemColor
      )
    )
    binding.fifthItemBinding.sdkColorCircle.setBackgroundColorGradient(
      ContextCompat.getColor(
        this,
        ColorRes.fifthItemColor
      )
    )
    binding.fourthItemBinding.sdkColorCircle.setBackgroundColorGradient(
      ContextCompat.getColor(
        this,
        ColorRes.fourthItemColor
      )
    )
  }

  private fun onThirdOptionClick(view: View) {
    hideIndicators()
    viewModel.selectedValidationPosition = 3
    viewModel.fontFamilyData.setValue(viewModel.getSelectedValidationName(resources))
    onValidationTypeChanged(3)
  }

  /**
   * Removes the given dropdown option; the position argument is not used.
   */
  override fun onDropDownValueChanged(position: Int, dropDownValue: DomainDropDownValue) {
    removeDropdownValue(dropDownValue)
  }

  /**
   * A picked checkout organization arrives as its index in viewModel.organizations.
   */
  override fun onPositionChanged(position: Int) {
    bindCheckoutOrganization(position)
  }

  /**
   * Renames a checkbox option.
   */
  override fun updateFieldValue(fieldValue: String, position: Int) {
    updateSubFieldName(fieldValue, position)
  }

  /**
   * Dropdown drag moves arrive here as a pair of positions to swap.
   */
  override fun onItemMoved(fromPosition: Int, toPosition: Int) {
    swapDropdownValues(fromPosition, toPosition)
  }

  /**
   * Stores the chosen format and the date as epoch milliseconds text, then shows the date in both
   * inputs using the pattern in fontWeightData.
   */
  override fun onDateSelected(requestCode: String?, millis: Long, dateFormat: String?) {
    viewModel.setDateFormat(dateFormat)
    viewModel.recipientField?.fieldValue = millis.toString()
    binding.timeInput.setText(millis.formatDate(normalizeValue(viewModel.fontWeightData.value)))
    binding.searchInput.setText(millis.formatDate(normalizeValue(viewModel.fontWeightData.value)))
  }

  /**
   * Opens the checkbox group condition picker; titleInput's click calls it.
   */
  fun showCheckboxGroupValidationSpinner() {
    showSpinnerBottomSheet(SpinnerTag.CHECKBOX_GROUP_VALIDATION.tagName)
  }

  /**
   * Starts a drag for the row passed in; does nothing unless setupDropdown has run.
   */
  override fun onViewHolderAttached(viewHolder: RecyclerView.ViewHolder) {
    dropdownTouchHelper?.startDrag(viewHolder)
  }

  override fun onDropDownValueTextChanged(position: Int, value: String) {
    updateDropdownValue(position, value)
  }

  /**
   * Selects or clears a radio option as the default.
   */
  override fun onSubFieldSelected(selectedSubFieldId: Int) {
    selectRadioButton(selectedSubFieldId)
  }

  /**
   * Previews a font style position on timeInput.
   */
  override fun onPositionSelected(position: Int) {
    applyFontStyle(position)
  }

  /**
   * Removes a checkbox option.
   */
  override fun removeAt(removePosition: Int) {
    removeCheckboxOption(removePosition)
  }

  /**
   * Removes a radio option.
   */
  override fun onRemoveRequested(removePosition: Int) {
    removeRadioOption(removePosition)
  }

  /**
   * Shows the validation marker and hint for position without clearing the other markers.
   */
  override fun onPositionRemoved(position: Int) {
    onValidationTypeChanged(position)
  }

  /**
   * The attach listener is registered before super.onCreate so restored picker fragments get this
   * activity as listener; the binding is set before initialize, which reads it throughout.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    registerFragmentCallbacks()
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, LayoutIds.activityFieldsEdit)
    binding.root.applyEdgeToEdgeInsets(window)
    initialize(savedInstanceState)
  }

  /**
   * Toggles a checkbox option's default mark.
   */
  override fun selectSubField(selectedSubFieldId: Int) {
    toggleCheckboxDefault(selectedSubFieldId)
  }

  /**
   * Sets or clears the dropdown default.
   */
  override fun onDefaultValueSet(dropdownValue: DomainDropDownValue, defaultPosition: Int) {
    toggleDropdownValue(dropdownValue, defaultPosition)
  }

  /**
   * Renames a radio option.
   */
  override fun onValueChanged(fieldValue: String, position: Int) {
    updateRadioOptionName(fieldValue, position)
  }
}


// This part of the field editor activity validates the entered values of the
// field being edited and saves its properties back to the field model.

