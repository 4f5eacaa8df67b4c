package walkthrough

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemBinding4
import com.zoho.sign.zohosign.login.WalkThroughModel

/**
 * Pages of the sign-in walkthrough: an image with a title and a description each.
 */
class WalkThroughAdapter(
    private val context: Context,
    private val items: List<WalkThroughModel>
) : RecyclerView.Adapter<WalkThroughAdapter.PageViewHolder>() {

    class PageViewHolder(private val binding: ListItemBinding4) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WalkThroughModel) {
            // A page with a bitmap image (pngImageResId set) shows it instead of the vector one.
            binding.image.setImageResource(
                if (item.pngImageResId != -1) item.pngImageResId else item.svgImageResId
            )
            binding.titleText.text = item.title
            binding.subtitleText.text = item.description
        }
    }

    // A pager's page fills the pager; the binding's layout is a list row, as tall as its content
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(ListItemBinding4.inflate(LayoutInflater.from(context), parent, false).apply {
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
