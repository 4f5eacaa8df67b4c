/*
 * Shows country codes in a RecyclerView list and gives each row the click callback from the
 * constructor. New lists arrive through submitList and are diffed against the old one.
 */
package app.upload

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.recipient.ui.CountryCodeViewHolder
import com.zoho.sign.sdk.creator.model.CountryCode

class CountryCodeAdapter(
    private val listener: (CountryCode) -> Unit,
) : ListAdapter<CountryCode, CountryCodeViewHolder>(DIFF_CALLBACK) {

  override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
    holder.bind(getItem(position), listener)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeViewHolder {
    return CountryCodeViewHolder(parent)
  }

  companion object {
    private val DIFF_CALLBACK =
      object : DiffUtil.ItemCallback<CountryCode>() {
        // Rows count as the same item when their code matches, so a changed entry with the same
        // code is rebound in place instead of being removed and added again.
        override fun areItemsTheSame(oldItem: CountryCode, newItem: CountryCode): Boolean =
          oldItem.code == newItem.code

        override fun areContentsTheSame(oldItem: CountryCode, newItem: CountryCode): Boolean =
          oldItem == newItem
      }
  }
}
