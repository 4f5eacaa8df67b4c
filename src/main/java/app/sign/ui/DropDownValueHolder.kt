package app.sign.ui

import android.text.InputFilter
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ImageItemBinding

/**
 * Caps every option text field at 100 characters; this is set once in init, so it holds across
 * rebinds.
 */
class DropDownValueHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.textInput.filters = arrayOf(InputFilter.LengthFilter(100))
    }
}
