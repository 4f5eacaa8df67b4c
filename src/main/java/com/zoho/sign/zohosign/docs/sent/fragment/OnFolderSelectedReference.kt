/*
 * Callable reference to SentDocumentListFragment.onFolderSelected bound to a receiver. Invoking it
 * casts the receiver to that fragment and forwards the chosen folder through callOnFolderSelected.
 */
package com.zoho.sign.zohosign.docs.sent.fragment

import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnFolderSelectedReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    SentDocumentListFragment::class.java,
    "onFolderSelected",
    "onFolderSelected(Lcom/zoho/sign/sdk/network/domainmodel/DomainRequestFolder;)V",
    0
), (DomainRequestFolder) -> Unit {
    override fun invoke(p0: DomainRequestFolder) {
        SentDocumentListFragment.callOnFolderSelected(receiver as SentDocumentListFragment, p0)
    }
}
