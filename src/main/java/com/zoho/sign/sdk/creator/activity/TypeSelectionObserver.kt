/*
 * Fills the caller's list with sorted type display names, stores the chosen type's id and its
 * position in that list, and shows its name in the type input before unregistering.
 */
package com.zoho.sign.sdk.creator.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zoho.sign.sdk.creator.domainmodel.DomainRequestType
import util.SignSDKUtils

class TypeSelectionObserver(
    private val list: ArrayList<String>,
    private val activity: SignSDKCreatorActivity,
    private val selectedType: DomainRequestType,
    private val data: LiveData<List<DomainRequestType>>
) : Observer<List<DomainRequestType>> {
    override fun onChanged(t: List<DomainRequestType>?) {
        t?.forEach {
            list.add(SignSDKUtils.formatDisplayName(it.typeName))
            activity.typeOrFolderSpinnerViewModel.typeId = selectedType.typeId
        }
        list.sortWith(String.CASE_INSENSITIVE_ORDER)
        // The lookup runs after sorting, so the index refers to the sorted list; a name that is
        // not found gives -1.
        activity.typeOrFolderSpinnerViewModel.typeIndex = list.indexOf(selectedType.typeName)
        activity.binding.typeInput.setText(selectedType.typeName)
        data.removeObserver(this)
    }
}
