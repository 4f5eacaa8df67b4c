/*
 * Formats the current time with the device's default locale, so month names follow its language.
 */
package model.mapping

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun formatCurrentDate(format: String = "dd MMM yyyy"): String {
    val currentDate = Calendar.getInstance().time
    val dateFormat = SimpleDateFormat(format, Locale.getDefault())
    return dateFormat.format(currentDate)
}
