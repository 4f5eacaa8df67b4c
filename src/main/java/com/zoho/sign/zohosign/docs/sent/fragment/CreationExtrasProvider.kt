package com.zoho.sign.zohosign.docs.sent.fragment

import androidx.fragment.app.w0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import z5.a_2

class CreationExtrasProvider(
    private val provider: kotlin.Function0<*>?,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : kotlin.Function0<a_2> {
    override fun invoke(): a_2 {
        // An explicit provider wins. Without one, the owner's default extras are used if it has a
        // default factory, else a_2.b_2.c.
        return provider?.invoke() as a_2? ?: run {
            val owner = w0_2.a(viewModelLazy);
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: a_2.b_2.c
        }
    }
}
