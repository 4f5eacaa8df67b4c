/*
 * Binds one document version to a card row and forwards taps on it. bind installs a click listener
 * that captures the version and listener passed in that call, then fills the version number,
 * creator name and creation date.
 */
package domain

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCardBinding2
import adapters.VersionListener
import com.zoho.sign.sdk.extension.toDisplayText
import com.zoho.sign.sdk.extension.formatDate
import com.zoho.sign.zohosign.network.domainmodel.DomainVersion
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.formatOneDecimal

class VersionViewHolder(
    private val binding: ItemCardBinding2
) : RecyclerView.ViewHolder(binding.getRoot()) {

    private val appUtils: AppUtils = AppUtils.getInstance()

    private fun onVersionClick(
        listener: VersionListener?,
        domainVersion: DomainVersion,
        view: View
    ) {
        // When no listener was supplied, a tap does nothing.
        listener?.onVersionClicked(domainVersion)
    }

    fun bind(
        domainVersion: DomainVersion,
        listener: VersionListener?
    ) {
        // The listener is reinstalled on every bind, so a recycled card reports the version it was
        // last bound to rather than an earlier one.
        binding.contentLayout.setOnClickListener { view ->
            onVersionClick(
                listener,
                domainVersion,
                view
            )
        }
        binding.subtitleText.text = domainVersion.versionNo.formatOneDecimal()
        binding.titleText.text = domainVersion.creatorName.toDisplayText()
        // The pattern gives the day, the full month name and a four-digit year, followed by a
        // 12-hour time with an AM/PM marker.
        binding.captionText.text = appUtils.getDefaultString(
            formatDate(
                domainVersion.createdTime,
                "dd MMMM yyyy, hh:mm a"
            )
        )
    }
}
