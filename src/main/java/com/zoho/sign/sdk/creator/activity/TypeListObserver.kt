/*
 * Handles a type list once: it appends each type's display name to the caller's list, picks a
 * default type index, shows that type in the type input, and unregisters itself.
 */
package com.zoho.sign.sdk.creator.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zoho.sign.sdk.creator.domainmodel.DomainRequestType
import util.SignSDKUtils

internal class TypeListObserver(
    private val list: ArrayList<String>,
    private val activity: SignSDKCreatorActivity,
    private val data: LiveData<List<DomainRequestType>>
) : Observer<List<DomainRequestType>> {
    override fun onChanged(t: List<DomainRequestType>?) {
        t?.forEach {
            list.add(SignSDKUtils.formatDisplayName(it.typeName))
        }
        if (list.isNotEmpty()) {
            // An unset index of -1 defaults to the "Others" entry; if that entry is absent,
            // indexOf returns -1 and the range check below leaves the input unchanged.
            if (activity.typeOrFolderSpinnerViewModel.typeIndex == -1) {
                activity.typeOrFolderSpinnerViewModel.typeIndex = list.indexOf("Others")
            }
            if (activity.typeOrFolderSpinnerViewModel.typeIndex in list.indices) {
                activity.binding.typeInput.setText(list[activity.typeOrFolderSpinnerViewModel.typeIndex])
            }
        }
        data.removeObserver(this)
    }
}
