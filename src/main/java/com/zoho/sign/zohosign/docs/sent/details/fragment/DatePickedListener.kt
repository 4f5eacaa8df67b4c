/*
 * Adapts CalendarCallback by forwarding each selected Calendar straight to the owning
 * DateSelectionFragment's onDatePicked.
 */
package com.zoho.sign.zohosign.docs.sent.details.fragment

import app.callback.CalendarCallback
import java.util.Calendar

class DatePickedListener(private val owner: DateSelectionFragment): CalendarCallback {
    override fun onDateSelected(calendar: Calendar) {

        owner.onDatePicked(calendar)
    }

}
