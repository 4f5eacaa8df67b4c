/*
 * Returns the view-model store of the lazy owner, which is resolved only when this is invoked.
 */
package com.zoho.sign.zohosign.signforms.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>):()->ViewModelStore{
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
