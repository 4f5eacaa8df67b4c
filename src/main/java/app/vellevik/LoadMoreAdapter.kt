/*
 * A RecyclerView adapter with exactly one row, a progress indicator, for the end of a list. The
 * row itself is always present. On each bind, the supplied lambda decides whether the indicator is
 * visible or gone, so a caller must notify this adapter for a changed answer to appear.
 */
package app.vellevik

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ProgressBinding

class LoadMoreAdapter(
    private val shouldShowLoadMore: () -> Boolean
) : RecyclerView.Adapter<LoadMoreAdapter.LoadMoreViewHolder>() {

    override fun onBindViewHolder(holder: LoadMoreViewHolder, position: Int) {
        holder.bind(shouldShowLoadMore)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadMoreViewHolder {
        return LoadMoreViewHolder(parent)
    }

    override fun getItemCount(): Int = 1

    class LoadMoreViewHolder(
        private val binding: ProgressBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Inflates without attaching to parent, since RecyclerView attaches item views itself.
         */
        constructor(parent: ViewGroup) : this(
            ProgressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        fun bind(shouldShowLoadMore: () -> Boolean) {
            // The lambda is read at bind time, so changing its state shows only after a rebind.
            binding.progressIndicator.visibility = if (shouldShowLoadMore()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

}
