/*
 * Shows a calendar in a bottom sheet, preset to an epoch time from the arguments, and turns the
 * day the user taps into the value of the date field held by DateViewModel. onCreate reads the
 * display format and initial time from the arguments and creates the view model. onCreateView
 * fills the toolbar title and sets up the calendar with DateCallback as its day listener. A tap
 * flows from DateCallback to onCalendarDateSelected, which formats and stores the date, updates
 * the selected-date label and dismisses the sheet.
 */
package app.cloud.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.callback.CalendarCallback
import com.zoho.sign.sdk.extension.EventsName.DocumentEditor
import dialogs.BottomSheetFragment
import java.util.Calendar

/**
 * View for pick a date from calendar
 *
 * [DateCallback] - for listening the date picked from the calendar
 */
class DatePickerFragment : BottomSheetFragment() {

    private lateinit var binding: DatepickerLayoutBinding
    /**
     * Initial date in epoch milliseconds from the CURRENTDATE argument; it stays 0 when absent,
     * and it sets both the preselected day and the format used on selection.
     */
    private var epochInMillis:Long = 0
    private var displayFormat: String? = null
    private lateinit var viewModel: DateViewModel
    private val selectedTextColor: Int = res.color_ffffff
    private val unselectedTextColor: Int =res.sign_textcolor_primary
    private val disableTextColor: Int =res.color_666666


    private companion object {
        /**
         * Passed unchanged to the calendar's setMaxDateRange.
         */
        const val MAX_RANGE = 15
    }

    /**
     * listener for date time picked
     */
    inner class DateCallback : CalendarCallback {
        /**
         * An inner class so the callback can reach the fragment's view model and binding; it only
         * forwards to onCalendarDateSelected.
         */
        override fun onDateSelected(cal: Calendar) {
            onCalendarDateSelected(cal)
        }
    }

    private fun onCalendarDateSelected(cal: Calendar) {
        // The format is chosen from the initial time, not the tapped one, and this local shadows
        // the displayFormat field read from the arguments.
        val displayFormat = whichFormatFor(epochInMillis)
          val formatDate = cal.timeInMillis.formatDate(displayFormat)
          // The view model must exist here, but onCreate creates it only when arguments were
          // supplied.
          val fieldValue = viewModel.field.serverDefault.setValue(formatDate.toLong())
        viewModel.selectedDate = fieldValue
        setSelectedDisplayFormat(formatDate)
        // Every selection closes the sheet, which also runs the onDismiss override below.
        onDismiss()
    }

    private fun setSelectedDisplayFormat(date: String) {
        // The cast throws if the field's extra values have no DATEFORMAT entry or if that entry is
        // not a String.
        val format = viewModel.field.extraValuesMap[CheckBoxEntity.DATEFORMAT] as String
          if (!date.isNullOrEmpty() && format.contains(Field.FORMATSECONDS)) {
            binding.dateSelectedView?.text = format
        } else {
            binding.dateSelectedView?.text = binding.calendarView?.selectedDateFormat
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Every dismissal, including the one after a date is picked, registers the
        // CANCEL_PLACEHOLDER editor event once the base dismissal has run.
        registerMediator(DocumentEditor.CANCEL_PLACEHOLDER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            arguments?.let {
                // The view model and both arguments are set only when arguments exist; without
                // them epochInMillis stays 0 and displayFormat stays null.
                viewModel = ViewModelProvider(this)[DateViewModel::class.java]
                displayFormat = it.getString(Field.DISPLAYFORMAT)
                epochInMillis = it.getLong(CURRENTDATE)
              }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        logger.info("DatePickerFragment - onCreateView ")
        binding = DatepickerLayoutBinding.inflate(inflater,container,false)
        var currentDate: String? = null
        // The title shows the initial date only when a displayFormat was given; otherwise
        // currentDate stays null and the title is cleared.
        epochInMillis.hasValue { l: Long ->
            currentDate = displayFormat?.let { l.formatDate(it) }
        }

        binding.includeToolbarDatepicker?.apply {
            layoutTypeLabel.setThemeColor()
            titleTextView.setTextColor(res.sign_textcolor_primary)
            layoutTypeLabel.setBackgroundColor(res.white)
            titleTextView.text = currentDate
            titleTextView.isAllCaps = false
            CanvasUtil.setTypeFont(titleTextView, res_cv.sf_pro_text_regular)
        }
        binding.calendarView?.apply {
            selectedCalenderTextColor = selectedTextColor
            selectedTextColor = unselectedTextColor
            selectedCalenderBackgroundColor = binding.dateSelectedView?.context?.getThemeColor()
            monthLabelView.setTextColor(res.sign_textcolor_primary)
            // DateCallback is the only path by which a tapped day reaches onCalendarDateSelected.
            setDaysViewListener(DateCallback())
            setMonthLabelColor(R.color.action_bar_color)
            setMaxDateRange(MAX_RANGE)
            setDisabledDaysColor(disableTextColor)
            // Preselects the initial time, which is 0 when no CURRENTDATE argument was given.
            setSelectedDate(epochInMillis)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener only logs the direction and changes no state in this fragment.
        binding.calendarView?.addNavigationArrowListener { direction: Navigation ->
            if (direction == Navigation.BACKWARD) {
                logger.info("onMonthNavigationArrowClicked() onPrevious ")
            } else {
                logger.info("onMonthNavigationArrowClicked() onNext ")
            }
        }

    }
}
