package app.sign.ui

import androidx.recyclerview.widget.DiffUtil
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue

/**
 * Rows are the same dropdown value when their ids match; any other change rebinds the row.
 */
class DropDownValueDiffCallback : DiffUtil.ItemCallback<DomainDropDownValue>() {
    override fun areItemsTheSame(oldItem: DomainDropDownValue, newItem: DomainDropDownValue): Boolean =
        oldItem.id == newItem.id && oldItem.dropdownValueId == newItem.dropdownValueId

    override fun areContentsTheSame(oldItem: DomainDropDownValue, newItem: DomainDropDownValue): Boolean =
        oldItem == newItem
}
