/*
 * Lists sub-fields as editable rows, passing each item and the optional edit listener to
 * SubFieldHolder for binding. Items are compared by SubFieldDiffCallback. setFocusPosition asks
 * for one row's name input to take focus the next time that row is bound. The request fires once
 * and is then cleared.
 */
package app.sign.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import ui.binding.PhotoConsentBinding

class SubFieldAdapter2 : ListAdapter<DomainSubField, SubFieldHolder>(SubFieldDiffCallback()) {
    private var listener: FieldEditListener? = null
    /**
     * -1 means no focus request is pending.
     */
    private var focusPosition: Int = -1

    override fun onBindViewHolder(holder: SubFieldHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)

        if (position == focusPosition) {
            holder.binding.nameInput.requestFocus()
            // Clearing the request right after it fires keeps focus from jumping back to this row
            // when it is rebound, for example while scrolling.
            focusPosition = -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubFieldHolder {
        return SubFieldHolder(PhotoConsentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun setListener(listener: FieldEditListener) {
        this.listener = listener
    }

    /**
     * Only records the request; the row must then be bound, through a submitted list or a notify
     * call, for focus to move.
     */
    fun setFocusPosition(position: Int) {
        this.focusPosition = position
    }

}
