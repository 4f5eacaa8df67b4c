package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import app.resources2.ResIdsPrimary
import app.sign.ui2.ErrorBottomSheetFragment
import app.ui.binding.DatePickerBinding
import com.zoho.sign.sdk.extension.formatDate
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.normalizeToDay
import com.zoho.sign.sdk.extension.orDefaultLong
import com.zoho.sign.sdk.extension.showDefaultToast
import java.util.Calendar

/**
 * Bottom sheet for picking a new expiry day. The listener receives the chosen time in epoch
 * milliseconds only when the user confirms.
 */
class ExpiryDatePickerFragment : ErrorBottomSheetFragment() {

    private var expireBy: Long = 0L
    private var newExpireBy: Long = 0L

    private var binding: DatePickerBinding? = null

    private var listener: ExpiryListener? = null

    override fun shouldExpandOnShow() = true

    fun setListener(listener: ExpiryListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DatePickerBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values are saved so that a recreated sheet reads them back in initExpiryState
        // instead of the launch arguments.
        outState.putLong(KEY_EXPIRE_BY, expireBy)
        outState.putLong(KEY_NEW_EXPIRE_BY, newExpireBy)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(savedInstanceState)
    }

    private fun initViews(savedInstanceState: Bundle?) {

        // Order matters. setupDatePickerLimits sets newExpireBy to today at 11:59 PM unless a chosen
        // date was restored, and
        // setupDatePicker runs after it, so an expired document's picker opens on today.
        initExpiryState(savedInstanceState)

        bindExpiryText()

        setupDatePickerLimits()

        setupDatePicker()

        setupConfirmButton()
    }

    /**
     * Called when user changes date.
     *
     * Behavior:
     * - If date is SAME as original → disable button (no change)
     * - If date is DIFFERENT → enable button (valid change to apply)
     */
    private fun onDateChanged(view: DatePicker, year: Int, month: Int, day: Int) {

        val updatedCalendar = Calendar.getInstance()
        // set(year, month, day) leaves hour, minute, second and millisecond at the current time.
        // newExpireBy therefore carries today's clock time on the picked day, raised to the
        // picker's minimum when that is later. DatePicker months are 0-based, like Calendar.
        updatedCalendar.set(year, month, day)

        newExpireBy = maxOf(updatedCalendar.timeInMillis, view.minDate)

        binding?.actionButton?.isEnabled = !isDateUnchanged()
    }

    /**
     * Checks if the selected date is same as original expiry date.
     *
     * Behavior:
     * - Returns true if:
     *   1. Original date == New date (same day, time ignored), OR
     *   2. newExpireBy is 0
     *
     * - Returns false if:
     *   → Date is changed to a new value
     */
    private fun isDateUnchanged(): Boolean {
        // The comparison is by day, so choosing the original day at any time keeps the button
        // disabled.
        return normalizeToDay(expireBy) == normalizeToDay(newExpireBy) || newExpireBy == 0L
    }

    private fun setupConfirmButton() {
        binding?.actionButton?.setOnClickListener {
            // Without a connection the sheet stays open and nothing reaches the listener.
            if (!isNetworkConnected()) {
                showDefaultToast(requireContext())
                return@setOnClickListener
            }
            if (newExpireBy != 0L) {
                listener?.onExpiryChanged(newExpireBy)
                dismiss()
            }
        }
    }

    /**
     * Displays current expiry date/time in UI.
     *
     * Behavior:
     * - Formats expireBy using "dd MMM yyyy, hh:mm a"
     * - Passes the formatted date through getDefaultString
     * - Updates title text with the formatted date
     */
    private fun bindExpiryText() {
        val formattedDate = utilManager.getDefaultString(formatDate(expireBy, "dd MMM yyyy, hh:mm a"))

        binding?.titleText?.text = getString(ResIdsPrimary.expiryDateLabel, formattedDate)
    }

    /**
     * Initializes expiry state from arguments or saved instance.
     *
     * Logic:
     * - If first launch → read expiry from fragment arguments
     * - If recreated → restore expiry + newExpireBy from saved state
     *
     * Then:
     * - Enables confirm button only if the expiry has already passed
     */
    private fun initExpiryState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // getLong yields 0 when the key is absent.
            expireBy = orDefaultLong(requireArguments().getLong(ARG_EXPIRE_BY))
        } else {
            expireBy = orDefaultLong(savedInstanceState.getLong(KEY_EXPIRE_BY))
            newExpireBy = orDefaultLong(savedInstanceState.getLong(KEY_NEW_EXPIRE_BY))
        }

        // An expired document can be confirmed at once, using today's 11:59 PM preset as
        // newExpireBy. A future expiry keeps the button disabled until a different day is picked.
        binding?.actionButton?.isEnabled = expireBy < System.currentTimeMillis()
    }

    /**
     * Configures DatePicker and restores selected date.
     *
     * Behavior:
     * - Initializes picker with:
     *   → newExpireBy if already expired,
     *   → else original expireBy
     */
    private fun setupDatePicker() {

        val calendar = Calendar.getInstance()

        // Expired: start on newExpireBy, which is today's 11:59 PM preset. Otherwise: start on the
        // current expiry day.
        calendar.timeInMillis = if (expireBy < System.currentTimeMillis()) newExpireBy else expireBy

        binding?.datePicker?.init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            ::onDateChanged
        )
    }

    // Earliest selectable date is today at 11:59 PM
    private fun setupDatePickerLimits() {

        val minDate = Calendar.getInstance()
        minDate.set(
            minDate.get(Calendar.YEAR),
            minDate.get(Calendar.MONTH),
            minDate.get(Calendar.DAY_OF_MONTH)
        )
        // HOUR 11 with AM_PM PM gives 23:59. Seconds and milliseconds stay at those of now, so at
        // 10:15:30 the result is 23:59:30 today. Today itself therefore remains selectable.
        minDate.apply {
            set(Calendar.HOUR, BOUNDARY)
            set(Calendar.MINUTE, 59)
            set(Calendar.AM_PM, Calendar.PM)
        }

        binding?.datePicker?.minDate = minDate.timeInMillis
        if (newExpireBy == 0L) {
            newExpireBy = minDate.timeInMillis
        }
    }

    companion object {
        private const val BOUNDARY = 11
        fun newInstance(expireBy: Long): ExpiryDatePickerFragment {
            val fragment = ExpiryDatePickerFragment()
            fragment.arguments = Bundle().apply {
                putLong(ARG_EXPIRE_BY, expireBy)
            }
            return fragment
        }

        private const val ARG_EXPIRE_BY = "expire_by"

        /**
         * The same string as ARG_EXPIRE_BY is safe because arguments and saved state are separate
         * bundles.
         */
        private const val KEY_EXPIRE_BY = "expire_by"
        private const val KEY_NEW_EXPIRE_BY = "new_expire_by"
    }
}
