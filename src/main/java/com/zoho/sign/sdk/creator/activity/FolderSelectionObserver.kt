/*
 * Handles one folder emission for an already chosen folder: it fills the caller's list with
 * display names, records the id of the folder whose name matches, and shows the chosen name in the
 * folder input.
 */
package com.zoho.sign.sdk.creator.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zoho.sign.sdk.creator.domainmodel.DomainRequestFolder
import util.SignSDKUtils

class FolderSelectionObserver(
    private val list: ArrayList<String>,
    private val activity: SignSDKCreatorActivity,
    private val selectedFolder: DomainRequestFolder,
    private val data: LiveData<List<DomainRequestFolder>>
) : Observer<List<DomainRequestFolder>> {
    override fun onChanged(t: List<DomainRequestFolder>?) {
        t?.forEach {
            list.add(SignSDKUtils.formatDisplayName(it.folderName))
            if (it.folderName == selectedFolder.folderName) {
                activity.typeOrFolderSpinnerViewModel.folderId = it.folderId
            }
        }
        // Sorting runs before "None" is inserted, so "None" always sits at index 0 and every
        // folder moves down one place; [b, A] becomes [None, A, b].
        list.sortWith(String.CASE_INSENSITIVE_ORDER)
        list.add(0, "None")
        activity.typeOrFolderSpinnerViewModel.folderIndex = list.indexOf(selectedFolder.folderName)
        activity.binding.folderInput.setText(selectedFolder.folderName)

        data.removeObserver(this)
    }
}
