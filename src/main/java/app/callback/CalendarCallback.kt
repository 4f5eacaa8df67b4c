package app.callback

import java.util.Calendar

/**
 * CalendarCallback
 *
 * Callback interface used to deliver the result of a Calendar
 * date-time selection back to the application.
 */
interface CalendarCallback {

    /**
     * Invoked when the user completes selecting a date and time.
     */
    fun onDateSelected(calendar: Calendar)
}
