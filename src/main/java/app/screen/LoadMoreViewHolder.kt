package app.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ProgressBinding

/**
 * A [RecyclerView.ViewHolder] that shows or hides the load more progress bar based on whether there is more data to load.
 *
 * @property binding The View binding instance that provides access to the UI components.
 */
class LoadMoreViewHolder(
    private val binding: ProgressBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Secondary constructor that inflates the layout and initializes the binding using the parent ViewGroup.
     *
     * @param parent The parent ViewGroup to which this view will be attached.
     */
    constructor(parent: ViewGroup) : this(
        ProgressBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    // Function to handle load more UI; the progress bar is hidden for the holder at position 0.
    fun updateLoadMore(shouldShowLoadMore: () -> Boolean) {
        // shouldShowLoadMore is called on every update, so only its current answer counts. GONE,
        // not INVISIBLE, so a hidden bar takes no room in the row.
        binding.progressIndicator.visibility =
            if (shouldShowLoadMore()
                && bindingAdapterPosition != 0
            ) View.VISIBLE
            else View.GONE
    }
}
