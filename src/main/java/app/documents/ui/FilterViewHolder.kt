/*
 * Shows one filter entry in a RecyclerView row: its icon via the AppUtils singleton, its name, and
 * a selected look only when its position matches; clicks report the bound position to an optional
 * listener.
 */
package app.documents.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextItemBinding2
import com.zoho.sign.zohosign.model.FilterItem
import com.zoho.sign.zohosign.util.AppUtils

class FilterViewHolder(private val binding: ImageTextItemBinding2) : RecyclerView.ViewHolder(binding.root) {

    private val imageHelper: AppUtils

    init {
        imageHelper = AppUtils.getInstance()
    }

    fun bind(
        filterItem: FilterItem,
        listener: ItemSelectionListener?,
        position: Int,
        selectedPosition: Int
    ) {
        val image = filterItem.filterImage
        val context = binding.root.context
        binding.iconImage.setImageDrawable(imageHelper.getDrawable(image, context))
        binding.labelText.text = filterItem.filterName
        val item = binding.itemLayout
        // Positions are compared only in bind, so the adapter must rebind rows when the selection
        // moves; position 2 with selectedPosition 2 shows the thumb, while any other row gets
        // GONE.
        if (selectedPosition == position) {
            item.isSelected = true
            binding.thumbImage.visibility = View.VISIBLE
        } else {
            item.isSelected = false
            binding.thumbImage.visibility = View.GONE
        }
        binding.itemLayout.setOnClickListener { v: View? ->
            listener?.onItemSelected(
                position
            )
        }
    }
}
