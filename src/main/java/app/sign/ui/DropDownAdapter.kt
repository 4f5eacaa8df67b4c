/*
 * Shows string choices inside a single-choice dialog and reports the one the user taps. Each bind
 * hands the item and the selected position to DropDownItemHolder, which draws the row. A tap
 * dismisses the dialog first and then passes the item string to the listener. setListener must be
 * called before any tap, and setSelectedPosition affects only rows bound after it.
 */
package app.sign.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.cloud.confirm.SingleChoiceDialogFragment

class DropDownAdapter(private val context: Context, private val dialogFragment: SingleChoiceDialogFragment) : ListAdapter<String, DropDownItemHolder>(DropDownDiffCallback()) {
    private lateinit var listener: OnValueSelectedListener
    /**
     * -1 means no choice is marked; it is passed unchanged to every holder.
     */
    private var selectedPosition = -1


    override fun onBindViewHolder(holder: DropDownItemHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, selectedPosition)
        // The dialog is dismissed before the listener runs, so the listener sees a dialog that is
        // already closing.
        holder.itemView.setOnClickListener {
            dialogFragment.dismiss()
            listener.onValueSelected(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropDownItemHolder {
        return DropDownItemHolder(parent)
    }


    fun setListener(listener: OnValueSelectedListener) {
        this.listener = listener
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }


}
