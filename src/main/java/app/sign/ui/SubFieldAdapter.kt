/*
 * Edits a list of sub-fields in a RecyclerView. Each row has a name input, a preview image that
 * shows checked or unchecked by defaultValue, and an avatar that requests removal. Name edits,
 * preview taps and removal clicks go to a SubFieldListener, which must be set before any text
 * change or click because the lateinit field throws UninitializedPropertyAccessException
 * otherwise. A one-shot focus position lets the caller move focus to one row when it is next
 * bound.
 */
package app.sign.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.ListAdapter
import com.zoho.sign.sdk.extension.joinWithSpace
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import app.resources.DrawableRes
import app.resources.StringRes
import ui.binding.AvatarInputBinding

class SubFieldAdapter : ListAdapter<DomainSubField, TextFieldHolder>(SubFieldDiffCallback()) {

    private var focusPosition = -1
    private lateinit var listener: SubFieldListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextFieldHolder {
        val binding = AvatarInputBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextFieldHolder(binding)
    }

    override fun onBindViewHolder(holder: TextFieldHolder, position: Int) {
        val subField = getItem(position)
        val packageContext = holder.binding.root.context
        (holder.binding.nameInput.tag as? TextWatcher)?.let { holder.binding.nameInput.removeTextChangedListener(it) }
        holder.binding.nameInput.setText(subField.subFieldName)
        holder.binding.preview.contentDescription = packageContext.getString(StringRes.uncheckedSubFieldDescription, subField.subFieldName)
        // Focus is requested once, because the position is cleared by the first bind that matches
        // it and later rebinds of that row leave focus alone.
        if (position == focusPosition) {
            holder.binding.nameInput.requestFocus()
            focusPosition = -1
        }
        if (subField.defaultValue) {
            holder.binding.preview.setImageResource(DrawableRes.checkedIcon)
            holder.binding.preview.contentDescription = packageContext.getString(StringRes.checkedSubFieldDescription, subField.subFieldName)
        } else {
            holder.binding.preview.setImageResource(DrawableRes.uncheckedIcon)
            holder.binding.preview.contentDescription = packageContext.getString(StringRes.uncheckedSubFieldDescription, subField.subFieldName)
        }
        val watcher =
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The position is read when the text changes, not captured at bind, so it
                    // stays correct after rows move. It is -1 (NO_POSITION) if the holder is no
                    // longer bound, and the value is trimmed, so " Bob " is sent as "Bob".
                    listener.onValueChanged(s.toString().trim(), holder.bindingAdapterPosition)
                }
            }
        // Kept in the tag so the next bind of this holder can find and remove it.
        holder.binding.nameInput.tag = watcher
        holder.binding.nameInput.addTextChangedListener(watcher)
        // Built from the input text just after setText, so it holds the name at bind time and is
        // not updated while the user types.
        holder.binding.avatar.contentDescription = packageContext.getString(StringRes.removeSubFieldDescription).joinWithSpace(holder.binding.nameInput.text.toString())
        holder.binding.avatar.setOnClickListener { onRemoveClick(holder, it) }
        // Captures this bind's subField, so a tap sends the id of the item last bound to the row.
        holder.binding.preview.setOnClickListener { onSelectClick(subField, it) }
    }

    /**
     * The position is read at click time, so removal targets the row's current index even after
     * earlier rows were removed.
     */
    private fun onRemoveClick(holder: TextFieldHolder, view: View) {
        listener.onRemoveRequested(holder.bindingAdapterPosition)
    }

    private fun onSelectClick(subField: DomainSubField, view: View) {
        listener.onSubFieldSelected(subField.id)
    }

    fun setListener(listener: SubFieldListener) {
        this.listener = listener
    }

    /**
     * Takes effect only when that position is next bound; setting it does not rebind anything.
     */
    fun setFocusPosition(position: Int) {
        this.focusPosition = position
    }
}
