/*
 * Casts whatever the wrapped function returns to ViewModelStoreOwner; any other kind of result
 * throws ClassCastException.
 */
package com.zoho.sign.zohosign.docs.sent.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProvider: kotlin.Function0<*>) :
    kotlin.Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProvider() as ViewModelStoreOwner
}
