/*
 * View holder for an editable sub-field row with a name field, a default checkbox and a remove
 * control. Each change is forwarded to an optional FieldEditListener. Each bind swaps in a fresh
 * text watcher, and removal, checkbox clicks and text edits all go through the listener. With a
 * null listener the row can still be edited, but nothing is reported.
 */
package app.sign.ui

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import com.zoho.sign.sdk.extension.joinWithSpace
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import ui.binding.PhotoConsentBinding

class SubFieldHolder(val binding: PhotoConsentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var textWatcher: TextWatcher? = null

    init {
        binding.nameInput.filters = arrayOf(InputFilter.LengthFilter(100))
    }

   internal fun bind(item: DomainSubField, listener: FieldEditListener?) {
        val context = binding.root.context
        // Detaching the previous watcher before setText keeps the text set during rebind from
        // being reported as an edit.
        textWatcher?.let { binding.nameInput.removeTextChangedListener(it) }
        binding.nameInput.setText(item.subFieldName)
        binding.consentCheckBox.isChecked = item.defaultValue
        textWatcher = SubFieldTextWatcher(listener, this)
        binding.nameInput.addTextChangedListener(textWatcher)
        // This is built from the name at bind time, and typing does not update it.
        binding.avatarView.contentDescription = joinWithSpace(context.getString(R.string.removeSubFieldDescription), binding.nameInput.text.toString())
        binding.avatarView.setOnClickListener { onRemoveClick(listener, this) }
        binding.consentCheckBox.setOnClickListener { onSubFieldSelected(listener, item) }
    }

    class SubFieldTextWatcher(
        private val listener: FieldEditListener?,
        private val holder: SubFieldHolder,
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // The position is read when the edit happens, so the trimmed value goes to the row's
            // current index.
            listener?.updateFieldValue(s.toString().trim(), holder.bindingAdapterPosition)
        }
    }

    private companion object {

        private fun onRemoveClick(listener: FieldEditListener?, holder: SubFieldHolder) {
            listener?.removeAt(holder.bindingAdapterPosition)
        }

        private fun onSubFieldSelected(listener: FieldEditListener?, item: DomainSubField) {
            // The id is the one captured from the item at bind time.
            listener?.selectSubField(item.id)
        }
    }
}
