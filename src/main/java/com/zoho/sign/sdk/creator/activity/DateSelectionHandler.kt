/*
 * Writes a picked epoch-millisecond time into the shared Calendar, then hands that same Calendar
 * to the activity.
 */
package com.zoho.sign.sdk.creator.activity

import java.util.Calendar

internal class DateSelectionHandler(
    private val calendar: Calendar,
    private val activity: SignSDKCreatorActivity
) : (Long) -> Unit {
    override fun invoke(p1: Long) {
        calendar.timeInMillis = p1
        activity.onDateSelected(calendar)
    }
}
