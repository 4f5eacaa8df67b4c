/*
 * Shows one page row. The page number is formatted into the pageNumber string resource in
 * secondText, and the caller's count string is placed in firstText unchanged.
 */
package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import ui.binding.TwoTextBinding

class PageNumberViewHolder(
    private val binding: TwoTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        TwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bind(pageNo: Int, count: String) = with(binding) {
        // The page number is converted to a string before formatting, so the resource receives a
        // text argument.
        secondText.text = root.context.getString(R.string.pageNumber, pageNo.toString())
        firstText.text = count
    }
}
