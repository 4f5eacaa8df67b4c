/*
 * Wraps a ZSSDKCreatorActivity as a one-argument String function that forwards each call to its
 * showSearchDialog.
 */
package com.zoho.sign.sdk.creator

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ZSSDKCreatorActivity.showSearchDialog
internal class AddFolderReference(receiver: Any?): FunctionReferenceImpl(
    1, receiver, ZSSDKCreatorActivity::class.java, "showSearchDialog", "showSearchDialog(Ljava/lang/String;)V", 0
),
    Function1<String, Any?> {

    /**
     * The receiver is cast on every call, so a receiver of any other type throws
     * ClassCastException here.
     */
    override fun invoke(p1: String) {
        (receiver as ZSSDKCreatorActivity).showSearchDialog(p1)
    }
}
