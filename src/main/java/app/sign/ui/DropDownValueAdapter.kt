/*
 * Edits a list of drop-down options. Each row has a text field for the value, an image that sets
 * the default option, a left icon and a right-icon drag handle. Edits, default selection,
 * left-icon clicks, swipes and moves are forwarded to the FormFieldListener, and handle touches go
 * to the ViewHolderCallback; setListeners supplies both. Text watchers are kept for each holder so
 * that every rebind can detach the old one.
 */
package app.sign.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.drag.ItemTouchListener
import app.resources.R
import app.swipe.SwipeBackgroundCallback
import com.zoho.sign.sdk.extension.showToast
import com.zoho.sign.sdk.extension.valueOrDefault
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import kotlin.jvm.internal.Ref
import ui.binding.ImageItemBinding

class DropDownValueAdapter(
    private val context: Context,
) : ListAdapter<DomainDropDownValue, DropDownValueHolder>(DropDownValueDiffCallback()),
    ItemTouchListener {

    /**
     * Because these are lateinit, setListeners must run before any row is edited, clicked, swiped
     * or moved, or the first access throws.
     */
    private lateinit var listener: FormFieldListener
    private lateinit var dragListener: ViewHolderCallback
    private var focusPosition = -1
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * Keyed by holder, so the previous watcher of a recycled holder can be found and detached on
     * the next bind.
     */
    private val textWatchers = HashMap<DropDownValueHolder, DropDownTextWatcher>()

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: DropDownValueHolder, position: Int) {
        val dropDownValue = getItem(position)
        // Shared with the text watcher, which updates it as the value is edited
        val hasValue = Ref.BooleanRef()
        hasValue.element = !dropDownValue.dropdownValue.isNullOrEmpty().valueOrDefault()
        // The old watcher is removed before setText so the text set in code is not reported to the
        // listener, and the new watcher is added only after the text is set.
        textWatchers.remove(holder)?.let { holder.binding.textInput.removeTextChangedListener(it) }
        holder.binding.textInput.setText(dropDownValue.dropdownValue)
        holder.binding.mainImage.contentDescription = context.getString(R.string.notDefaultValueDescription, holder.binding.textInput.text)
        // Rows flagged with showError take focus as well as the row set through setFocusPosition.
        if (position == focusPosition || dropDownValue.showError) {
            holder.binding.textInput.requestFocus()
        }
        if (dropDownValue.defaultValue) {
            holder.binding.mainImage.setImageResource(R.drawable.selectedIcon)
            holder.binding.mainImage.contentDescription = context.getString(R.string.defaultValueDescription, holder.binding.textInput.text)
        } else {
            holder.binding.mainImage.setImageResource(R.drawable.unselectedIcon)
            holder.binding.mainImage.contentDescription = context.getString(R.string.notDefaultValueDescription, holder.binding.textInput.text)
        }
        // The error label appears only for showError rows, and the text watcher hides it again
        // once text is typed.
        holder.binding.labelText.isVisible = dropDownValue.showError
        val textWatcher = DropDownTextWatcher(holder, this, holder, hasValue)
        textWatchers[holder] = textWatcher
        holder.binding.textInput.addTextChangedListener(textWatcher)
        holder.binding.mainImage.setOnClickListener {
            // A default can be set only on a row whose text is non-empty. This checks the shared
            // flag rather than the stored item, so typing into an empty row allows it without a
            // rebind.
            if (hasValue.element) {
                listener.onDefaultValueSet(dropDownValue, holder.bindingAdapterPosition)
            } else {
                val holderContext = holder.binding.root.context
                showToast(holderContext, holderContext.getString(R.string.dropDownValueEmptyMessage))
            }
        }
        holder.binding.leftIcon.setOnClickListener {
            // This makes the same call that a swipe on this row makes in onItemDismissed, using
            // the position read at click time.
            listener.onDropDownValueChanged(holder.bindingAdapterPosition, dropDownValue)
        }
        // Any touch on the handle passes this holder to dragListener, and returning false leaves
        // the event unconsumed.
        holder.binding.rightIcon.setOnTouchListener { view, _ ->
            dragListener.onViewHolderAttached(holder)
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropDownValueHolder {
        val itemBinding =
            ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DropDownValueHolder(itemBinding)
    }

    fun setListeners(
        listener: FormFieldListener,
        dragListener: ViewHolderCallback,
    ) {
        this.listener = listener
        this.dragListener = dragListener
    }

    fun setFocusPosition(position: Int) {
        focusPosition = position
    }

    fun setDropDownValues(dropDownValueList: List<DomainDropDownValue>) {
        submitList(dropDownValueList)
        notifyDataSetChanged()
    }

    class DropDownTextWatcher(
        val holder: DropDownValueHolder,
        val adapter: DropDownValueAdapter,
        private val positionHolder: DropDownValueHolder,
        private val hasValue: Ref.BooleanRef,
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (!s.isNullOrEmpty() && holder.binding.labelText.isVisible)
                holder.binding.labelText.isVisible = false

            // The reported text is trimmed, but hasValue looks at the raw text. So typing two
            // spaces reports an empty string, yet the row still counts as having a value for
            // setting the default.
            adapter.listener.onDropDownValueTextChanged(positionHolder.bindingAdapterPosition, s.toString().trim())
            hasValue.element = (s?.isNotEmpty()).valueOrDefault()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun onItemDismissed(position: Int) {
        val dropDownValue = getItem(position)
        listener.onDropDownValueChanged(position, dropDownValue)
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        listener.onItemMoved(fromPosition, toPosition)
    }

    private fun attachItemTouchHelper(recyclerView: RecyclerView) {
        // This adapter is passed to the callback as its ItemTouchListener.
        val callback = SwipeBackgroundCallback(context, this)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachItemTouchHelper(recyclerView)
    }
}
