/*
 * Shows content URIs as rows with a thumbnail, file name, type extension and a remove badge.
 * ListAdapter diffs each submitted list via DIFF_CALLBACK, and onBindViewHolder hands the URI at a
 * position to bind. Removal is only reported through the nullable listener as an adapter position;
 * the caller owns the list and must submit a new one.
 */
package app.documents.preview

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.IntResourceIds
import app.ui.binding.ListItemBinding4
import com.zoho.sign.sdk.extension.joinWithSpace
import com.zoho.sign.zohosign.util.getFileName
import com.zoho.sign.zohosign.util.getMimeExtension

class UriListAdapter(private val onRemoveItemListener: ((Int) -> Unit)?) :
    ListAdapter<Uri, UriListAdapter.UriViewHolder>(DIFF_CALLBACK) {

    inner class UriViewHolder(
        private val binding: ListItemBinding4
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(uri: Uri) {
            binding.image.setImageURI(uri)
            binding.titleText.text= uri.getFileName(binding.root.context)
            binding.subtitleText.text= uri.getMimeExtension(binding.root.context)
            binding.badgeImage.contentDescription=binding.root.context.getString(IntResourceIds.remove_file).joinWithSpace(uri.getFileName(binding.root.context))
            binding.badgeImage.setOnClickListener {
                // bindingAdapterPosition is read at click time, not bind time, so it follows moves
                // since binding, and it can be RecyclerView.NO_POSITION while the row is being
                // removed.
                onRemoveItemListener?.invoke(bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UriViewHolder {
        val binding = ListItemBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
        return UriViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UriViewHolder, position: Int) {
        val memo = getItem(position)
        holder.bind(memo)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Uri>() {
            override fun areItemsTheSame(oldItem: Uri, newItem: Uri): Boolean {
                // Identity compares string forms, so two Uri objects with the same text count as
                // the same item.
                return oldItem.toString() == newItem.toString()
            }

            override fun areContentsTheSame(oldItem: Uri, newItem: Uri): Boolean {
                return oldItem == newItem
            }
        }
    }
}
