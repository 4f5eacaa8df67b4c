/*
 * Binds one audit entry into a list row, showing who acted, the time of day, and a title looked up
 * from the operation type. The constructor hides every child of the row root that the holder does
 * not bind. After that, bind fills the three texts and shows or hides two connector views based on
 * the row's position in the list.
 */
package domain

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ResIdsPrimary
import app.ui.binding.ListItemBinding
import com.zoho.sign.sdk.extension.toDisplayText
import com.zoho.sign.zohosign.network.domainmodel.DomainAudit
import com.zoho.sign.zohosign.util.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ActivityHistoryViewHolder(
    private val binding: ListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object

    private val appUtils: AppUtils = AppUtils.getInstance()

    init {
        // The row's layout is shared with other lists' rows: the views those bind stay gone here
        val own = listOf(binding.firstView, binding.titleView, binding.iconView, binding.secondView, binding.subtitleView, binding.valueView, binding.thirdView)
        binding.root.children.filterNot { it in own }.forEach { it.visibility = View.GONE }
    }

    private fun formatTime(time: Long): String {
        // A new formatter is built on every call, using a 12-hour clock with an AM/PM marker in
        // the device locale, so an event at 14:05 shows as 02:05 PM in an English locale.
        val formatter = SimpleDateFormat(
            "hh:mm a",
            Locale.getDefault()
        )
        return formatter.format(Date(time))
    }

    fun bind(
        domainAudit: DomainAudit,
        isLast:Boolean,
        isFirst:Boolean
    ) {
        // The email wins when it is present, and the name is used only when the email is null or
        // empty.
        binding.titleView.text = appUtils.getFormattedString(
            ResIdsPrimary.performedByLabel,
            (if (domainAudit.performedByEmail.isNullOrEmpty()) domainAudit.performedByName
            else domainAudit.performedByEmail).toDisplayText()
        )

        binding.valueView.text = formatTime(
            domainAudit.performedAt
        ).trim()

        // When the operation type has no entry in the map, the subtitle is set to null, which
        // clears any text left over from a recycled row.
        binding.subtitleView.text = appUtils.getEventTitleMap()[domainAudit.operationType]?.let {
            appUtils.getString(it).trim()
        }

        // thirdView is hidden on the first row and firstView on the last, so a list with a single
        // entry shows neither.
        binding.thirdView.visibility = if (!isFirst) View.VISIBLE else View.GONE
        binding.firstView.visibility = if (!isLast) View.VISIBLE else View.GONE

    }
}
