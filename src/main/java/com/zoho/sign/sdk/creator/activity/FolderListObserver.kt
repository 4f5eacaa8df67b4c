/*
 * Handles a folder list once: it appends each folder's display name to the caller's list, chooses
 * a default folder index, shows that folder in the folder input, and then unregisters itself so
 * later emissions are ignored.
 */
package com.zoho.sign.sdk.creator.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zoho.sign.sdk.creator.domainmodel.DomainRequestFolder
import util.SignSDKUtils

internal class FolderListObserver(
    private val list: ArrayList<String>,
    private val activity: SignSDKCreatorActivity,
    private val data: LiveData<List<DomainRequestFolder>>
) : Observer<List<DomainRequestFolder>> {
    override fun onChanged(t: List<DomainRequestFolder>?) {
        t?.forEach {
            list.add(SignSDKUtils.formatDisplayName(it.folderName))
        }
        // With no entries, the index and the input stay untouched; an unset index of -1 falls back
        // to the first entry.
        if (list.isNotEmpty()) {
            if (activity.typeOrFolderSpinnerViewModel.folderIndex == -1) {
                activity.typeOrFolderSpinnerViewModel.folderIndex = 0
            }
            if (list.size > activity.typeOrFolderSpinnerViewModel.folderIndex) {
                activity.binding.folderInput.setText(list[activity.typeOrFolderSpinnerViewModel.folderIndex])
            }
        }
        data.removeObserver(this)
    }
}
