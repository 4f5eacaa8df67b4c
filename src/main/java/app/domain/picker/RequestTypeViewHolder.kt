/*
 * Binds a request type into the same layout that folder rows use, with a fixed icon, the type
 * name, and a check image when typeId equals the selected ID. Taps on the content layout pass the
 * type and its bind-time position to the optional RequestTypeSelectionListener, and with a null
 * listener a tap does nothing.
 */
package app.domain.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import app.resources.DrawableIds
import ui.binding.ProfileHeaderBinding2

class RequestTypeViewHolder(
    private val binding: ProfileHeaderBinding2
) : RecyclerView.ViewHolder(binding.rootLayout) {

    constructor(parent: ViewGroup) : this(
        ProfileHeaderBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bind(
        typeItem: DomainRequestType,
        listener: RequestTypeSelectionListener?,
        position: Int,
        selectedTypeId: String
    ) {
        // Every type gets the same icon, so rows differ only in title and check state.
        binding.avatarImage.setImageResource(DrawableIds.ic_request_type)
        binding.titleText.text = typeItem.typeName


        binding.selectedImg.isVisible = selectedTypeId == typeItem.typeId

        // The listener is reinstalled on each bind, so a recycled holder reports the type and
        // position it was bound to last.
        binding.contentLayout.setOnClickListener {
            dispatchRequestTypeClick(listener, typeItem, position, it)
        }
    }

    companion object {
        private fun dispatchRequestTypeClick(
            listener: RequestTypeSelectionListener?,
            type: DomainRequestType,
            i: Int,
            view: View
        ) {
            listener?.onRequestTypeSelected(type, i)
        }
    }
}
