/*
 * Binds a field row: its name, an optional icon, and a click handler. The handler forwards the
 * row's field model to a FieldClickListener supplied at bind time.
 */
package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sign.sdk.editor.model.DomainFieldModel
import com.zoho.sign.sdk.extension.setImageResource
import ui.binding.SelectionItemBinding

class FieldViewHolder(
    private val binding: SelectionItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(field: DomainFieldModel, listener: FieldClickListener?) = with(binding) {
        title.text = field.fieldName

        // Without a drawable resource the image view is cleared.
        if (field.fieldDrawableResource != null) {
            setImageResource(icon,field.fieldDrawableResource)
        } else {
            icon.setImageDrawable(null)
        }

        // The listener and field are captured when the row is bound. Rebinding replaces this
        // handler, so clicks always report the most recent field.
        container.setOnClickListener { notifyFieldClick(listener,field,it) }
    }


    companion object {
        private fun notifyFieldClick(listener: FieldClickListener?,
                                     model: DomainFieldModel,view: View) {
            // A null listener turns the click into a no-op.
            listener?.onFieldClick(model)
        }
    }
}
