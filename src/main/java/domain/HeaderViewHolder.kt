/*
 * Holds a single text header for a list. The companion's formatDateLabel turns an epoch-millis
 * time into either the localized today label or a relative date string. setHeaderText writes
 * whatever label the caller computed.
 */
package domain

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding
import app.resources2.ResIdsPrimary
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.formatRelativeDate
import java.util.Calendar

class HeaderViewHolder(
    private val binding: SingleTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun formatDateLabel(time: Long): String {
            // The same calendar is formatted first for today, then for the header's time
            val calendar = Calendar.getInstance()
            // Reading timeInMillis changes nothing, so the calendar still holds the current time
            // from getInstance.
            calendar.timeInMillis
            // Only the day of month, full month name and year are compared, so 09:00 and 23:59 on
            // the same calendar day give equal strings.
            val today = String.format(
                "%te %tB %tY",
                calendar,
                calendar,
                calendar
            )
            calendar.timeInMillis = time
            val headerDay = String.format(
                "%te %tB %tY",
                calendar,
                calendar,
                calendar
            )
            // The relative string is computed even when the today label is returned instead.
            val dateString = time.formatRelativeDate()
            // Only the current day gets the special label, and every other day, including
            // yesterday, falls through to relative formatting.
            if (today == headerDay) {
                return AppUtils.getInstance().getString(ResIdsPrimary.todayLabel)
            } else {
                return dateString
            }
        }
    }

    fun setHeaderText(headerText: String) {
        binding.textView.text = headerText
    }
}
