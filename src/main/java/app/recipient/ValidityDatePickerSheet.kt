/*
 * Shows a full-screen bottom sheet where the user picks a date, either from preset shortcuts or
 * from a calendar, and reports it through a listener before dismissing. The companion show() packs
 * every option into the fragment arguments, and onCreate reads them back into fields.
 * onViewCreated builds the toggle, presets and buttons, then calls initPicker to seed the
 * calendar. Every choice, whether a preset, the no-date entry or the confirm button, ends in
 * selectDate, which calls the listener and then dismisses. The listener lives only in a field set
 * through setListener and is not stored in the arguments.
 */
package app.recipient

import android.annotation.SuppressLint
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.resources.DrawableRes
import app.resources.IntResourceIds
import com.zoho.sign.sdk.extension.createCheckableDrawable
import com.zoho.sign.sdk.extension.formatDate
import com.zoho.sign.sdk.extension.normalizeDateInput
import com.zoho.sign.sdk.extension.orDefaultLong
import com.zoho.sign.sdk.extension.parseDateToMillis
import com.zoho.sign.sdk.extension.toDateFormatPattern
import dialogs.BottomSheetFragment
import java.util.Calendar
import ui.binding.DropDownSelectionBinding2

class ValidityDatePickerSheet : BottomSheetFragment() {

    /**
     * Receives the request code given to show, the chosen time in millis (-1 from the no-date
     * entry) and the date format pattern that onCreate derived.
     */
    interface DateSelectionListener {
        fun onDateSelected(requestCode: String?, millis: Long, dateFormat: String?)
    }

    private lateinit var binding: DropDownSelectionBinding2

    private var listener: DateSelectionListener? = null

    private var requestCode: String? = null
    private var title: String? = null
    private var showOnlyCalendar = false
    private var selectedDate: String? = null
    /**
     * A value of 0 means no millis were supplied; show stores 0L when selectedDateValueInLong is
     * null.
     */
    private var selectedDateMillis: Long = 0
    /**
     * onCreate replaces this with the stored argument, or with -1 if the key is missing;
     * initPicker reads -1 as "leave the picker's minimum alone".
     */
    private var minDate: Long = System.currentTimeMillis()
    private var dateFormat: String = ""

    /**
     * Starts at today 23:59:59.999, so a plain confirm covers the whole day. The picker callback
     * changes only year, month and day, so this time of day is kept unless initPicker swaps in a
     * parsed calendar.
     */
    private var selectedCalendar = Calendar.getInstance().apply {
        timeInMillis = System.currentTimeMillis()
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }
    /**
     * Base for the preset helpers, which change this same instance in place. Example: if it holds
     * Mar 10 23:59:59.999, oneWeekRange leaves it at, and returns, Mar 17 23:59:59.999.
     */
    private var rangeCalendar = Calendar.getInstance().apply {
        timeInMillis = System.currentTimeMillis()
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }

    companion object {

        private const val ARG_REQUEST_CODE = "arg_request_code"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_SHOW_ONLY_CALENDAR = "arg_show_only_calendar"
        private const val ARG_MIN_DATE = "arg_min_date"
        private const val ARG_SELECTED_DATE = "arg_selected_date"
        private const val ARG_SELECTED_DATE_IN_LONG = "arg_selected_date_in_long"
        private const val ARG_DATE_FORMAT = "arg_date_format"

        /**
         * A null requestCode or title is left out of the bundle, so getString returns null for it
         * later. minDate defaults to the current time.
         */
        fun show(
            fragmentManager: FragmentManager,
            requestCode: String? = null,
            title: String? = null,
            showOnlyCalendar: Boolean = false,
            selectedDateValue: String? = null,
            selectedDateValueInLong: Long? = null,
            dateFormat: String? = null,
            minDate: Long = System.currentTimeMillis()
        ) {

            ValidityDatePickerSheet().apply {
                arguments = Bundle().apply {
                    requestCode?.let {
                        putString(ARG_REQUEST_CODE, it)
                    }
                    title?.let {
                        putString(ARG_TITLE, it)
                    }
                    putBoolean(ARG_SHOW_ONLY_CALENDAR, showOnlyCalendar)
                    putLong(ARG_MIN_DATE, minDate)
                    putString(ARG_SELECTED_DATE, selectedDateValue)
                    // A null value is stored as 0L, which initPicker treats as "no millis given".
                    putLong(ARG_SELECTED_DATE_IN_LONG, selectedDateValueInLong.orDefaultLong(0L))
                    putString(ARG_DATE_FORMAT, dateFormat)
                }
            }.show(fragmentManager, "sign_form_validity_bottom_sheet")
        }
    }

    /**
     * Must be called on the instance whose dialog is showing, because onDateSelected reaches only
     * this field.
     */
    fun setListener(listener: DateSelectionListener) {
        this.listener = listener
    }

    override fun isFullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            requestCode = it.getString(ARG_REQUEST_CODE)
            title = it.getString(ARG_TITLE)
            showOnlyCalendar = it.getBoolean(ARG_SHOW_ONLY_CALENDAR)
            // The -1 fallback applies only when the key is absent; show always writes it.
            minDate = it.getLong(ARG_MIN_DATE, -1)
            selectedDate = it.getString(ARG_SELECTED_DATE)
            selectedDateMillis = it.getLong(ARG_SELECTED_DATE_IN_LONG)
            // The raw format string may be null, and the result is assigned to the non-null
            // dateFormat field.
            dateFormat = it.getString(ARG_DATE_FORMAT).toDateFormatPattern()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DropDownSelectionBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title view is changed only when a title was passed.
        title?.let {
            binding.titleText.text = it
            binding.titleText.visibility = View.VISIBLE
        }
        // Both branches open on the calendar without animation. Only the full mode sets up preset
        // icons, labels, the toggle and the preset clicks.
        if (showOnlyCalendar) {
            flipTo(binding.datePicker, animate = false)
        } else {
            flipTo(binding.datePicker, animate = false)
            applyButtonTints()
            setButtonLabels()
            setupDateRangeToggle()
            bindClickListeners()
        }
        // The confirm button sends selectedCalendar as it stands. flipTo hides the button while
        // the presets are showing.
        binding.tertiaryButton.setOnClickListener { selectDate(selectedCalendar.timeInMillis) }
        initPicker()
    }

    private fun initPicker() {
        binding.datePicker.apply {
            // Qualified because DatePicker has its own minDate property that would otherwise
            // shadow the sheet's field.
            val sheetMinDate = this@ValidityDatePickerSheet.minDate
            if (sheetMinDate != -1L) {
                this.minDate = sheetMinDate
            }
            // The string is normalized and then parsed with dateFormat. On failure the stack trace
            // is printed and selectedCalendar keeps its previous value.
            if (!selectedDate.isNullOrEmpty()) {
                try {
                    selectedCalendar = Calendar.getInstance().apply {
                        timeInMillis =
                            dateFormat.parseDateToMillis(selectedDate.normalizeDateInput())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // This runs after the string branch, so when both a string and millis are given, the
            // millis win.
            if (selectedDateMillis != 0L) {
                try {
                    selectedCalendar = Calendar.getInstance().apply {
                        timeInMillis = selectedDateMillis
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Seeds the picker from selectedCalendar. The callback writes y, m, d through
            // Calendar.set(year, month, date), leaving the time fields as they were.
            init(
                selectedCalendar[Calendar.YEAR],
                selectedCalendar[Calendar.MONTH],
                selectedCalendar[Calendar.DAY_OF_MONTH]
            ) { _, y, m, d -> selectedCalendar[y, m] = d }
        }
        setupDatePickerTouch()
    }

    private fun setButtonLabels() {
        binding.item1.setTitle(getString(IntResourceIds.noDateLabel))
        binding.item5.setTitle(getString(IntResourceIds.oneWeekLabel))
        binding.item2.setTitle(getString(IntResourceIds.twoWeeksLabel))
        binding.item3.setTitle(getString(IntResourceIds.endOfMonthLabel))
        binding.item4.setTitle(getString(IntResourceIds.endOfMonthLabel))
    }

    /**
     * Each preset row gets a checkable drawable built from its icon resource.
     */
    private fun applyButtonTints() {
        binding.item1.setIcon(requireContext().createCheckableDrawable(resId = DrawableRes.noDateIcon))
        binding.item5.setIcon(requireContext().createCheckableDrawable(resId = DrawableRes.oneWeekIcon))
        binding.item3.setIcon(requireContext().createCheckableDrawable(resId = DrawableRes.endOfMonthIcon))
        binding.item2.setIcon(requireContext().createCheckableDrawable(resId = DrawableRes.twoWeeksIcon))
        binding.item4.setIcon(requireContext().createCheckableDrawable(resId = DrawableRes.endOfNextMonthIcon))
    }

    private fun bindClickListeners() {
        // -1 stands for "no date". The other rows send only the millis half of their helper's
        // Pair.
        binding.item1.rootLayout.setOnClickListener { selectDate(-1) }
        binding.item5.rootLayout.setOnClickListener { selectDate(oneWeekRange().first) }
        binding.item2.rootLayout.setOnClickListener { selectDate(twoWeeksRange().first) }
        binding.item3.rootLayout.setOnClickListener { selectDate(endOfMonthRange().first) }
        binding.item4.rootLayout.setOnClickListener { selectDate(endOfNextMonthRange().first) }
    }

    private fun setupDateRangeToggle() {
        binding.toggleGroup.visibility = View.VISIBLE
        // Unchecked events are ignored. The secondary button shows the presets (contentLayout) and
        // the primary button shows the calendar.
        binding.toggleGroup.addOnButtonCheckedListener { _, id, isChecked ->
            if (isChecked) when (id) {
                binding.secondaryButton.id -> flipTo(binding.contentLayout)
                binding.primaryButton.id -> flipTo(binding.datePicker)
            }
        }
    }

    private fun flipTo(flipToView: View, animate: Boolean = true) {
        if (animate) {
            // The transition is started on the parent of constraintRoot, so the flip animates.
            TransitionManager.beginDelayedTransition(binding.constraintRoot.parent as ViewGroup)
        }
        // The flipper's child is chosen by index, so flipToView must be a direct child of
        // viewFlipper.
        binding.viewFlipper.displayedChild = binding.viewFlipper.indexOfChild(flipToView)
        binding.tertiaryButton.visibility =
            if (flipToView != binding.contentLayout) View.VISIBLE else View.GONE
    }

    // Stops the scroll container from taking over drags meant for the date picker.
    @SuppressLint("ClickableViewAccessibility")
    private fun setupDatePickerTouch() {
        // Returning false lets the picker still handle the event itself. Disallowing interception
        // on DOWN and MOVE and releasing it on UP or CANCEL confines the lock to one gesture.
        binding.datePicker.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    binding.scrollContainer.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.scrollContainer.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
    }

    /**
     * The sheet dismisses even when no listener is set.
     */
    private fun selectDate(millis: Long) {
        listener?.onDateSelected(requestCode, millis, dateFormat)
        dismiss()
    }

    /**
     * The formatted string in the Pair is not used by the click handlers in this class.
     */
    private fun oneWeekRange(): Pair<Long, String> = rangeCalendar.apply {
        add(Calendar.DAY_OF_YEAR, 7)
    }.let { it.timeInMillis to formatDate(it.time, "MMM dd, yyyy") }

    private fun twoWeeksRange(): Pair<Long, String> = rangeCalendar.apply {
        add(Calendar.DAY_OF_YEAR, 14)
    }.let { it.timeInMillis to formatDate(it.time, "MMM dd, yyyy") }

    /**
     * Moves rangeCalendar to the last day of its current month, for example Feb 29 in a leap year,
     * keeping the time of day.
     */
    private fun endOfMonthRange(): Pair<Long, String> = rangeCalendar.apply {
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
    }.let { it.timeInMillis to formatDate(it.time, "MMM dd, yyyy") }

    /**
     * First adds a month, which Calendar clamps, then jumps to that month's last day. Example: Jan
     * 15 becomes Feb 15, then Feb 28 in a non-leap year.
     */
    private fun endOfNextMonthRange(): Pair<Long, String> = rangeCalendar.apply {
        add(Calendar.MONTH, 1)
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
    }.let { it.timeInMillis to formatDate(it.time, "MMM dd, yyyy") }
}
