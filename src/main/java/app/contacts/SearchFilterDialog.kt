/*
 * Generic base for bottom-sheet dialogs that list items of type T with an optional search box.
 * Subclasses supply the title, hint, action-button flag and view holders, and drive the screen
 * through showLoading, submitList and showEmptyMessage, which switch which of progress bar, empty
 * message and list are visible. Typed search text flows into a StateFlow, is debounced and
 * deduplicated, and reaches onQueryChanged. Tapping a row reports the item to the result listener
 * and dismisses the dialog. The binding exists only after onCreateView, so the show methods must
 * not run earlier.
 */
package app.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dialogs.BottomSheetFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.binding.ViewListBinding

abstract class SearchFilterDialog<T : Any>(diffUtil: DiffUtil.ItemCallback<T>) :
    BottomSheetFragment() {

    /**
     * Reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewListBinding

    private var resultListener: FilterResultListener? = null

    /**
     * Holds the latest query, starting empty; as a StateFlow it never re-emits an equal value.
     */
    private val queryFlow = MutableStateFlow("")

    /**
     * Built on first access, from setupRecyclerView or submitList, using the diff callback given
     * to the constructor.
     */
    private val adapter by lazy { createAdapter(diffUtil) }

    /**
     * For example, typing "a" then "ab" within 300 ms delivers only "ab"; collection runs in
     * lifecycleScope and ends with the fragment's lifecycle.
     */
    init {
        // Search queries are debounced before being handed to onQueryChanged
        queryFlow
            .debounce(300)
            .distinctUntilChanged()
            .onEach(::onQueryChanged)
            .launchIn(lifecycleScope)
    }

    abstract val title: String
    abstract val isActionEnabled: Boolean
    abstract val hintText: String

    abstract fun onActionButtonClicked()
    abstract fun createViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder<T>

    private fun createAdapter(diffUtil: DiffUtil.ItemCallback<T>): ListAdapter<T, FilterViewHolder<T>> {
        return object : ListAdapter<T, FilterViewHolder<T>>(diffUtil) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder<T> {
                // Row views come from the subclass's createViewHolder.
                return this@SearchFilterDialog.createViewHolder(parent, viewType)
            }

            override fun onBindViewHolder(holder: FilterViewHolder<T>, position: Int) {
                holder.bind(getItem(position))
                holder.itemView.setOnClickListener {
                    // The position is read at click time because rows can move after binding;
                    // NO_POSITION means the row is no longer in the adapter, so the click is
                    // ignored.
                    val clickedPosition = holder.adapterPosition
                    if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemSelected(getItem(clickedPosition))
                    dismiss()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.filterRV.adapter = adapter
    }

    private fun showResults() {
        with(binding) {
            filterProgressBar.visibility = View.GONE
            filterEmptyMessage.visibility = View.GONE
            filterEmptyErrorImg.visibility = View.GONE
            filterRV.visibility = View.VISIBLE
        }
    }

    fun showSearchBox(size: Int) {
        // Only shows the box, never hides it: a size of 10 leaves it unchanged, 11 makes it
        // visible.
        if (size > 10) binding.filterSearch.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.run {
            setOnClickListener { onActionButtonClicked() }
            // The action button is wired even when isActionEnabled hides it.
            visibility = if (isActionEnabled) View.VISIBLE else View.GONE
        }

        binding.emptyView.text = hintText

        binding.filterSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // A null text is ignored; returning true marks the change as handled.
                newText?.let { queryFlow.value = it }
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submission to the SearchView's default behaviour.
                return false
            }
        })

        setupRecyclerView()
    }

    protected fun onItemSelected(data: T?) {
        // The dialog passes itself so the listener can tell which dialog produced the selection.
        resultListener?.onFilterSelected(data, this)
        dismiss()
    }

    /**
     * Does nothing by default; subclasses override it to filter on the debounced query.
     */
    open fun onQueryChanged(query: String) {}

    fun setResultListener(listener: FilterResultListener) {
        this.resultListener = listener
    }

    fun showEmptyMessage(infoMessage: String) {
        with(binding) {
            filterEmptyMessage.text = infoMessage
            filterProgressBar.visibility = View.GONE
            filterEmptyMessage.visibility = View.VISIBLE
            filterEmptyErrorImg.visibility = View.VISIBLE
            filterRV.visibility = View.GONE
        }
    }

    fun showLoading() = with(binding) {
        filterProgressBar.visibility = View.VISIBLE
        filterEmptyMessage.visibility = View.GONE
        filterEmptyErrorImg.visibility = View.GONE
        filterRV.visibility = View.GONE
    }

    fun submitList(data: List<T>) {
        adapter.submitList(data) {
            // Runs after the adapter has applied the list; an empty list shows the title as the
            // empty message.
            if (data.isNotEmpty()) showResults() else showEmptyMessage(title)
        }
    }

    interface FilterResultListener {
        /**
         * The filter is the selected item, typed Any? so one listener can serve dialogs of any T.
         */
        fun onFilterSelected(filter: Any?, filterDialog: DialogFragment)
    }

    abstract class FilterViewHolder<T : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Called from onBindViewHolder with the item at that position.
         */
        abstract fun bind(data: T)
    }
}
