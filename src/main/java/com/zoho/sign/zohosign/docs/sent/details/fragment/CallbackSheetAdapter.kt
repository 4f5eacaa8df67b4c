package com.zoho.sign.zohosign.docs.sent.details.fragment

/**
 * Passes a picked schedule on to the details screen, which stops the current schedule and sends
 * the request again at the new time.
 */
class CallbackSheetAdapter(private val host: DetailsFragment) : CallbackSheetFragment.ScheduleCallback {
    override fun onScheduleSelected(dateAndTime: String, timeZone: String) {
        DetailsFragment.updateScheduleDateTime(host, dateAndTime, timeZone)
    }
}
