package com.zoho.sign.zohosign.docs.sent.details.fragment

import androidx.fragment.app.Fragment

/**
 * Base of the child screens that hand a picked schedule back to their host. The callback is not
 * kept across recreation, so the host sets it again whenever the fragment attaches.
 */
open class CallbackSheetFragment : Fragment() {

    @JvmField protected var callback: ScheduleCallback? = null

    fun setCallback(callback: ScheduleCallback?) {
        this.callback = callback
    }

    interface ScheduleCallback {
        fun onScheduleSelected(dateAndTime: String, timeZone: String)
    }
}
