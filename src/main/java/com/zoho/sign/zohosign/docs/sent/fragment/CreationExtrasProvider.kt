package com.zoho.sign.zohosign.docs.sent.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val provider: kotlin.Function0<*>?,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : kotlin.Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // An explicit provider wins. Without one, the owner's default extras are used if it has a
        // default factory, else CreationExtras.Empty.
        return provider?.invoke() as CreationExtras? ?: run {
            val owner = viewModelLazy.value;
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
