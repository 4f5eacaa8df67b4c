package com.zoho.sign.sdk.creator

import com.zoho.sign.sdk.network.domainmodel.DomainRequestType

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ZSSDKCreatorActivity.setRequestType
internal class TypeChangedReference(receiver: Any?): FunctionReferenceImpl(
    1, receiver, ZSSDKCreatorActivity::class.java, "setRequestType", "setRequestType(Lcom/zoho/sign/sdk/network/domainmodel/DomainRequestType;)V", 0
),
    Function1<DomainRequestType, Any?> {
    /**
     * The receiver must be a ZSSDKCreatorActivity; another type throws ClassCastException, null
     * throws NullPointerException.
     */
    override fun invoke(p1: DomainRequestType) {
        // The name and descriptor passed above identify setRequestType and match its
        // DomainRequestType parameter.
        (receiver as ZSSDKCreatorActivity).setRequestType(p1)
    }
}
