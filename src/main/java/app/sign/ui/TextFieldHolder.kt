/*
 * Limits a text field row's name input to 100 characters, set once when the holder is built.
 */
package app.sign.ui

import android.text.InputFilter
import androidx.recyclerview.widget.RecyclerView
import ui.binding.AvatarInputBinding

class TextFieldHolder(val binding: AvatarInputBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.nameInput.filters = arrayOf(InputFilter.LengthFilter(100))
    }
}
