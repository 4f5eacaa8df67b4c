/*
 * Callable reference to SentDocumentListFragment.onTypeSelected bound to a receiver. Invoking it
 * casts the receiver to that fragment and forwards the chosen type through callOnTypeSelected.
 */
package com.zoho.sign.zohosign.docs.sent.fragment

import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnTypeSelectedReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    SentDocumentListFragment::class.java,
    "onTypeSelected",
    "onTypeSelected(Lcom/zoho/sign/sdk/network/domainmodel/DomainRequestType;)V",
    0
), (DomainRequestType) -> Unit {
    override fun invoke(p0: DomainRequestType) {
        SentDocumentListFragment.callOnTypeSelected(receiver as SentDocumentListFragment, p0)
    }
}
