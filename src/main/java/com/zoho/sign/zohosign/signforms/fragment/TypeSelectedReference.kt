package com.zoho.sign.zohosign.signforms.fragment

import com.zoho.sign.sdk.network.domainmodel.DomainRequestType

/**
 * Function object that forwards the chosen type to the fragment's onTypeFilterChanged.
 */
internal class TypeSelectedReference(private val fragment: SignFormsAssociatedResponsesFragment): (DomainRequestType) -> Unit {
    override fun invoke(type: DomainRequestType) {
        fragment.onTypeFilterChanged(type)
    }
}
