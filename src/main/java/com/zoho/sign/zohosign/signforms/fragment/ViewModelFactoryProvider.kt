/*
 * Chooses the view-model factory when invoked. It uses the owner's default factory when the owner
 * has one, and otherwise falls back to the fragment's own default factory.
 */
package com.zoho.sign.zohosign.signforms.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
):()-> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        val fromStore = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return fromStore ?: fragment.defaultViewModelProviderFactory
    }
}
