/*
 * Supplies view-model creation extras on demand. An explicit producer takes priority, then the
 * owner's default extras if the owner has a default factory, and otherwise the empty extras.
 */
package com.zoho.sign.zohosign.signforms.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (()->CreationExtras)? ,
    private val owner: Lazy<ViewModelStoreOwner>
):()->CreationExtras{
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
