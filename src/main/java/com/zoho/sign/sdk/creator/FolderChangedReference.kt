package com.zoho.sign.sdk.creator

import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ZSSDKCreatorActivity.setRequestFolder
internal class FolderChangedReference(receiver: Any?): FunctionReferenceImpl(
    1, receiver, ZSSDKCreatorActivity::class.java, "setRequestFolder", "setRequestFolder(Lcom/zoho/sign/sdk/network/domainmodel/DomainRequestFolder;)V", 0
),
    Function1<DomainRequestFolder, Any?>{

    /**
     * The receiver must be a ZSSDKCreatorActivity; another type throws ClassCastException, null
     * throws NullPointerException.
     */
    override fun invoke(p1: DomainRequestFolder) {
        // The name and descriptor passed above identify setRequestFolder and match its
        // DomainRequestFolder parameter.
        (receiver as ZSSDKCreatorActivity).setRequestFolder(p1)
    }

}
