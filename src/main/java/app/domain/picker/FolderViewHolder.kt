/*
 * Shows a folder name in a row, with a check image when its folderId equals the selected ID the
 * caller passes to bind. Each bind installs a click listener on the content layout that forwards
 * the folder and the bound position to the optional FolderSelectionListener.
 */
package app.domain.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import ui.binding.ProfileHeaderBinding2

class FolderViewHolder(
    private val binding: ProfileHeaderBinding2
) : RecyclerView.ViewHolder(binding.rootLayout) {

    constructor(parent: ViewGroup) : this(
        ProfileHeaderBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bind(
        folderItem: DomainRequestFolder,
        listener: FolderSelectionListener?,
        position: Int,
        selectedFolderID: String
    ) {
        binding.titleText.text = folderItem.folderName

        binding.selectedImg.isVisible = selectedFolderID == folderItem.folderId

        // The position is captured when the row is bound, so it is stale if items move without a
        // rebind.
        binding.contentLayout.setOnClickListener {
            dispatchFolderClick(listener, folderItem, position, it)
        }
    }

    companion object {
        private fun dispatchFolderClick(
            listener: FolderSelectionListener?,
            folder: DomainRequestFolder,
            i: Int,
            view: View
        ) {
            listener?.onFolderSelected(folder, i)
        }
    }
}
