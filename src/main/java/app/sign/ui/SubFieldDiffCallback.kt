package app.sign.ui

import androidx.recyclerview.widget.DiffUtil
import com.zoho.sign.sdk.network.domainmodel.DomainSubField

/**
 * Rows are the same sub-field when their ids match; any other change rebinds the row.
 */
class SubFieldDiffCallback : DiffUtil.ItemCallback<DomainSubField>() {
    override fun areItemsTheSame(oldItem: DomainSubField, newItem: DomainSubField): Boolean =
        oldItem.subFieldId == newItem.subFieldId && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DomainSubField, newItem: DomainSubField): Boolean =
        oldItem == newItem
}
