/*
 * Lists the answer choices for one KBA question and highlights the chosen one. The highlight
 * starts from the answerPosition given at construction. A tap does not change it directly; it goes
 * to the parent KbaQuestionsAdapter, which records the answer and then calls selectOption.
 * selectOption stores the new index and rebinds every row, so the old choice is cleared and the
 * new one is highlighted.
 */
package app.sign.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.res.StyleIds
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zoho.sign.sdk.extension.resolveThemeColor
import ui.binding.ImageTextItemBinding

class KbaOptionsAdapter(private val itemList: List<String>, private val parentAdapter: KbaQuestionsAdapter, private var answerPosition: Int?, private val context: Context) : RecyclerView.Adapter<KbaOptionsAdapter.OptionViewHolder>() {

    class OptionViewHolder(binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val optionTextView: MaterialTextView = binding.labelText
        val selectButton: ShapeableImageView = binding.iconImage
        val parentView: ConstraintLayout = binding.container
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.optionTextView.text = itemList[position]
        // A null index or a different index means the row is unselected: its icon is hidden but
        // keeps its space, and the tint comes from the optionUnselected color. Both branches set
        // the icon and the tint because holders are recycled.
        if (answerPosition==null||answerPosition != position) {
            holder.selectButton.isInvisible=true
            holder.parentView.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(R.color.optionUnselected, context.theme))
        } else {
            holder.selectButton.isVisible=true
            // The selected tint is read from a theme attribute, not a fixed color, so it follows
            // the current theme.
            holder.parentView.backgroundTintList = ColorStateList.valueOf(context.resolveThemeColor(StyleIds.selectedOption))
        }
        holder.itemView.setOnClickListener {
            // The bind-time position is passed as the answer index, together with this adapter, so
            // the parent can call back selectOption.
            parentAdapter.onOptionSelected(position,this)
        }
    }

    override fun getItemCount() = itemList.size

    fun selectOption(position:Int){
        answerPosition = position
        // A full refresh is used because two rows change at once: the old selection and the new
        // one.
        notifyDataSetChanged()
    }

}
