package com.zoho.sign.zohosign.docs.sent.fragment

import androidx.fragment.app.w0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val viewModelLazy: Lazy<ViewModelStoreOwner>) :
    kotlin.Function0<ViewModelStore> {
    /**
     * The store is fetched from the owner on each call, not cached here.
     */
    override fun invoke() = w0_2.a(viewModelLazy).viewModelStore
}
