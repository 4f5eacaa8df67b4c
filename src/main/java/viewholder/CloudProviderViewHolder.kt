package viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProvider
import ui.binding.StatusCardBinding

class CloudProviderViewHolder(
    private val binding: StatusCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        StatusCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Takes Any? because the source may be a drawable resource id or a remote icon URL.
     */
    private fun loadIcon(iconUrl: Any?) {
        with(binding.imageView) {
            val imageLoader = z7.a_2.a(context)
            val builder = l8.h_2.a_2(context)
                .e(iconUrl)
                .z(this)
            // Both placeholder calls use the same drawable.
            builder.d(true)
            builder.q(R.drawable.placeholder)
            builder.i(R.drawable.placeholder)

            imageLoader.b(builder.b())
        }
    }

    fun bind(cloudProvider: DomainCloudProvider, selectedPosition: Int) = with(binding) {
        title.text = cloudProvider.cloudProviderName
        // Provider 60 uses a bundled icon instead of its remote one
        val iconUrl =
            if (cloudProvider.cloudProviderId == 60) R.drawable.cloudIcon
            else cloudProvider.iconUrl
        loadIcon(iconUrl)

        // Only the row whose m() equals selectedPosition shows the selection image.
        val isSelected = selectedPosition == m()

        // Visibility is set on both paths, so a reused holder never keeps a stale tick.
        itemSelectedImage.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

}
