package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding as TextOnlyBinding

/**
 * The constructor is private, so instances come only from Factory.create.
 */
class TextItemViewHolder private constructor(
    private val binding: TextOnlyBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindText(text: String) {
        binding.textView.text = text
    }


    companion object Factory {
        /**
         * Factory method to create a ViewHolder from a parent ViewGroup.
         *
         * @param parent The parent ViewGroup the ViewHolder will be attached to.
         * @return A new instance of TextItemViewHolder.
         */
        fun create(parent: ViewGroup): TextItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Not attached to the parent here; RecyclerView attaches item views itself, and the
            // parent only supplies layout params.
            val binding = TextOnlyBinding.inflate(inflater, parent, false)
            return TextItemViewHolder(binding)
        }
    }
}
