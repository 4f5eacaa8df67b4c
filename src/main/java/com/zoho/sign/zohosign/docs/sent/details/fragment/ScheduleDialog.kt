package com.zoho.sign.zohosign.docs.sent.details.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.callback.CalendarCallback
import com.zoho.sign.sdk.network.domainmodel.DomainScheduledData
import com.zoho.sign.sdk.util.SignSdkUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Picks a new send time for a scheduled request with the SDK's date and time pickers, starting
 * from the request's current schedule and time zone. The picked time, written in that zone, goes
 * to the host's callback; the fragment has no view and removes itself once a time is picked.
 */
class ScheduleDialog : CallbackSheetFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val scheduledTime = requireArguments().getString(ARG_SCHEDULED_TIME).orEmpty()
        val timeZone = requireArguments().getString(ARG_TIME_ZONE) ?: TimeZone.getDefault().id
        SignSdkUtil.getInstance().showDatePicker(requireContext(), scheduledTime, timeZone, object : CalendarCallback {
            override fun onDateSelected(calendar: Calendar) {
                val format = SimpleDateFormat(SCHEDULE_FORMAT, Locale.ENGLISH).apply {
                    this.timeZone = TimeZone.getTimeZone(timeZone)
                }
                callback?.onScheduleSelected(format.format(calendar.time), timeZone)
                parentFragmentManager.beginTransaction().remove(this@ScheduleDialog).commitAllowingStateLoss()
            }
        })
    }

    companion object {
        private const val TAG = "schedule_dialog"
        private const val ARG_SCHEDULED_TIME = "scheduled_time"
        private const val ARG_TIME_ZONE = "scheduled_time_zone"
        private const val SCHEDULE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

        /**
         * A picker left open without a choice keeps its fragment, so it is replaced here.
         */
        fun show(fragmentManager: FragmentManager, scheduledData: DomainScheduledData?) {
            val transaction = fragmentManager.beginTransaction()
            fragmentManager.findFragmentByTag(TAG)?.let { transaction.remove(it) }
            val dialog = ScheduleDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_SCHEDULED_TIME, scheduledData?.scheduledTime)
                    putString(ARG_TIME_ZONE, scheduledData?.scheduledTimeZone)
                }
            }
            transaction.add(dialog, TAG).commit()
        }
    }
}
