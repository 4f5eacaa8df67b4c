package com.zoho.sign.sdk.creator

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ZSSDKCreatorActivity.addNewDocumentType
internal class AddDocumentTypeReference(receiver: Any?): FunctionReferenceImpl(
    1, receiver, ZSSDKCreatorActivity::class.java, "addNewDocumentType", "addNewDocumentType(Ljava/lang/String;)V", 0
),
    Function1<String,Unit> {

    /**
     * The receiver must be a ZSSDKCreatorActivity; otherwise the cast throws before
     * onNameSearchChanged runs.
     */
    override fun invoke(p1: String) {
        ZSSDKCreatorActivity.onNameSearchChanged(receiver as ZSSDKCreatorActivity, p1)
    }
}
