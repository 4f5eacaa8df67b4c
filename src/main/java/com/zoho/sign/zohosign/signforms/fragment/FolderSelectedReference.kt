package com.zoho.sign.zohosign.signforms.fragment

import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder

/**
 * Function object that forwards the chosen folder to the fragment's onFolderFilterChanged.
 */
internal class FolderSelectedReference(private val fragment: SignFormsAssociatedResponsesFragment): (DomainRequestFolder) ->Unit{
    override fun invoke(folder: DomainRequestFolder) {
        fragment.onFolderFilterChanged(folder)
    }
}
