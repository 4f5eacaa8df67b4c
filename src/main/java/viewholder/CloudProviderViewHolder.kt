/*
 * Binds a cloud provider row: a title, an icon loaded asynchronously with Coil, and a selection
 * image. The icon source is either a bundled drawable id or the provider's remote URL. It is
 * chosen in bind and passed untyped to loadIcon.
 */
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

    /**
     * Passes attachToParent = false so the RecyclerView can attach the row itself.
     */
    constructor(parent: ViewGroup) : this(
        StatusCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Takes Any? because bind passes either an Int drawable resource or the provider's iconUrl.
     * Coil accepts both as request data.
     */
    private fun loadIcon(iconUrl: Any?) {
        with(binding.image) {
            val imageLoader = coil.Coil.imageLoader(context)
            val builder = coil.request.ImageRequest.Builder(context)
                .data(iconUrl)
                .target(this)
            // The same placeholder is shown while loading and when the request fails, so a broken
            // URL looks like a load still in progress.
            builder.crossfade(true)
            builder.placeholder(R.drawable.placeholder)
            builder.error(R.drawable.placeholder)

            // The request is enqueued rather than executed, so the image arrives after bind
            // returns.
            imageLoader.enqueue(builder.build())
        }
    }

    fun bind(cloudProvider: DomainCloudProvider, selectedPosition: Int) = with(binding) {
        title.text = cloudProvider.cloudProviderName
        // Provider 60 uses a bundled icon instead of its remote one
        val iconUrl =
            if (cloudProvider.cloudProviderId == 60) R.drawable.cloudIcon
            else cloudProvider.iconUrl
        loadIcon(iconUrl)

        // Only the row whose bindingAdapterPosition equals selectedPosition shows the selection image.
        val isSelected = selectedPosition == bindingAdapterPosition

        // Sets visibility both ways on every bind so a recycled row does not keep a previous row's
        // selection.
        avatarImage.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

}
