/*
 * Holds one section-header row and writes the header name into its label. The parent-only
 * constructor inflates the layout without attaching it to the parent.
 */
package app.sign.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleItemBinding

class SectionHeaderViewHolder(
    private val binding: TitleItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        TitleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    /**
     * Bind header title.
     */
    fun setTitle(title: String) {
        binding.labelText.text = title
    }

    companion object
}
