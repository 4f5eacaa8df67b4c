/*
 * Binds one DomainActionType to a checkable row with a label, an icon and a checkbox that mirrors
 * its isSelected flag. Both a checkbox toggle and a tap anywhere on the row write the new state
 * back into the item. Each then reports that state with the item's action type name, passed
 * through orDefaultText when the name is null.
 */
package app.settings2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckableItemBinding2
import com.zoho.sign.sdk.bottomsheetdialogfragment.DomainActionType
import com.zoho.sign.sdk.extension.orDefaultText
import androidx.core.content.ContextCompat

class ActionViewHolder(
    private val binding: CheckableItemBinding2,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): ActionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ActionViewHolder(CheckableItemBinding2.inflate(inflater, parent, false))
        }
    }

    fun bind(actionType: DomainActionType, onSelectionChanged: (Boolean, String) -> Unit) {
        binding.labelText.text = actionType.actionTypeName
        // actionTypeImage is used as a drawable resource id, resolved against the row's context.
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(binding.root.context, actionType.actionTypeImage))

        // Detaching the listener first keeps the isChecked assignment below from firing the
        // previous item's callback when a recycled holder is rebound.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = (actionType.isSelected)
        binding.checkBox.setOnCheckedChangeListener { switch, checked ->
            bindSwitchChanged(actionType, onSelectionChanged, switch, checked)
        }

        binding.root.setOnClickListener { v ->
            bindRowClick(actionType, binding, onSelectionChanged, v)
        }
    }

    private fun bindSwitchChanged(
        actionType: DomainActionType,
        onSelectionChanged: (Boolean, String) -> Unit,
        switch: CompoundButton,
        checked: Boolean
    ) {
        actionType.isSelected = checked
        onSelectionChanged(checked, actionType.actionType?.name.orDefaultText())
    }

    private fun bindRowClick(
        actionType: DomainActionType,
        binding: CheckableItemBinding2,
        onSelectionChanged: (Boolean, String) -> Unit,
        v: View?
    ) {
        // Flips the item's stored flag rather than reading the checkbox, then updates the checkbox
        // to match before reporting.
        val newState = !actionType.isSelected
        actionType.isSelected = newState
        binding.checkBox.isChecked = (newState)
        onSelectionChanged(newState, actionType.actionType?.name.orDefaultText())
    }
}
