/*
 * Shows field counts for each recipient as a list, handing each FieldRowCount to a
 * SignerViewHolder for display.
 */
package app.sign.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zoho.sign.sdk.editor.model.FieldRowCount
import viewholder.SignerViewHolder

internal class FieldRowCountAdapter : ListAdapter<FieldRowCount, SignerViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: SignerViewHolder, position: Int) {
        val signAction = getItem(position)
        holder.bind(signAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignerViewHolder {
        return SignerViewHolder(parent)
    }

    internal companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FieldRowCount>() {

            // Rows are identified by recipient email, so two entries with the same email are
            // treated as one item when diffing.
            override fun areItemsTheSame(
                oldItem: FieldRowCount,
                newItem: FieldRowCount,
            ) =
                oldItem.recipientEmail == newItem.recipientEmail

            // A row with a matching email is rebound only when its count, name, action type or
            // role differs.
            override fun areContentsTheSame(
                oldItem: FieldRowCount,
                newItem: FieldRowCount,
            ) =
                oldItem.recipientEmail == newItem.recipientEmail
                        && oldItem.count == newItem.count
                        && oldItem.recipientName == newItem.recipientName
                        && oldItem.actionType == newItem.actionType
                        && oldItem.recipientRole == newItem.recipientRole
        }
    }
}
