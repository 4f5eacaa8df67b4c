/*
 * Returns the ViewModelStore of the lazily resolved owner, which is resolved on the first call.
 */
package com.zoho.sign.zohosign.docs.sent.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val viewModelLazy: Lazy<ViewModelStoreOwner>) :
    kotlin.Function0<ViewModelStore> {
    override fun invoke() = viewModelLazy.value.viewModelStore
}
