/*
 * Adapts a CalendarCallback to its CoroutineUtils owner: each picked date arrives in
 * onDateSelected and goes straight to the owner's handleDateSelected.
 */
package com.zoho.sign.zohosign.templates.lordetro.fragment

import app.callback.CalendarCallback
import java.util.Calendar

internal class CoroutineUtils constructor() {
    class DateSelectionListener(private val owner: CoroutineUtils) : CalendarCallback {
        override fun onDateSelected(calendar: Calendar) {
            owner.handleDateSelected(calendar)
        }
    }

}
