package app.sign.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ProgressBinding

/**
 * ViewHolder for showing load more progress indicator.
 */
class LoadMoreViewHolder(
    private val binding: ProgressBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        ProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bindLoadMore(
        shouldShowLoadMore: () -> Boolean
    ) {
        // The spinner shows only when shouldShowLoadMore() is true and bindingAdapterPosition is
        // nonzero. The lambda is evaluated on every bind.
        binding.progressIndicator.isVisible = shouldShowLoadMore() &&
                bindingAdapterPosition != 0
    }
}
