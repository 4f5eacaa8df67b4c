/*
 * Renders a list of date-format pattern strings, marks the row at the selected position and shows
 * each pattern either as a sample date or as raw text, depending on the current tag. The tag,
 * selected time and position are read again on every bind. Setting them has no visible effect
 * until rows are rebound. A tap forwards the pattern, its adapter position and, under the plain
 * date-format tag, the sample text shown in the row to the listener. The listener is lateinit, so
 * it must be set before any row is tapped.
 */
package app.sign.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import com.zoho.sign.sdk.extension.SpinnerTag
import com.zoho.sign.sdk.extension.formatDate
import ui.binding.ItemPhotoBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateFormatAdapter : ListAdapter<String, DateFormatViewHolder>(DateFormatDiffCallback()) {
    private lateinit var dateSelectListener: DateListener
    /**
     * -1 marks no row, because adapter positions start at 0.
     */
    private var selectedPosition = -1
    private var formatTag: String? = null
    /**
     * Read only by the custom-format branch; it stays 0 until setSelectedTime is called.
     */
    private var selectedTimeMillis: Long = 0
    private var dateFormat: String? = null
    private var updatedTimeMillis: Long? = null


    override fun onBindViewHolder(holder: DateFormatViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        // Both branches set the thumbnail because holders are recycled. INVISIBLE rather than GONE
        // keeps the space, so captions line up across selected and unselected rows.
        if (selectedPosition == position) {
            binding.thumbnailView.isVisible = true
        } else {
            binding.thumbnailView.isInvisible = true
        }
        // The tag picks the caption: CUSTOM_DATE_FORMAT formats selectedTimeMillis with the item
        // as its pattern, DATE_FORMAT formats the current clock through formatDate, and any other
        // tag, including null, shows the pattern text itself.
        binding.captionView.text = if (formatTag == SpinnerTag.CUSTOM_DATE_FORMAT.tagName) {
            binding.avatar.isVisible = true
            // The item is used directly as a SimpleDateFormat pattern in the default locale, so an
            // invalid pattern throws IllegalArgumentException during binding. For example, "yyyy"
            // renders only the four-digit year of the selected time.
            val format = SimpleDateFormat(item, Locale.getDefault())
            val calendar = Calendar.getInstance().apply {
                timeInMillis = selectedTimeMillis
            }
            format.format(calendar.time)
        } else if (formatTag == SpinnerTag.DATE_FORMAT.tagName) {
            binding.avatar.isVisible = true
            updatedTimeMillis = System.currentTimeMillis()
            formatDate(System.currentTimeMillis(), item)
        } else {
            item
        }

        // formatTag is read when the tap happens, not when the row was bound.
        // bindingAdapterPosition gives the row's current position, which is -1 (NO_POSITION) if
        // the row is being removed.
        binding.container.setOnClickListener {
            dateSelectListener.onDateChanged(item, holder.bindingAdapterPosition, if (formatTag == SpinnerTag.DATE_FORMAT.tagName) binding.captionView.text.toString() else null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateFormatViewHolder {
        val binding: ItemPhotoBinding = ItemPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DateFormatViewHolder(binding)
    }

    fun setSelectedTime(dateValue: Long) {
        selectedTimeMillis = dateValue
    }

    fun setDateFormat(dateFormat: String) {
        this.dateFormat = dateFormat
    }

    fun setDateSelectListener(listener: DateListener) {
        this.dateSelectListener = listener
    }

    /**
     * Only stores the value and requests no rebind, so the marked row changes on screen only after
     * the caller notifies the adapter or submits a list.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    fun setFormatTag(tag: String) {
        formatTag = tag
    }

}
