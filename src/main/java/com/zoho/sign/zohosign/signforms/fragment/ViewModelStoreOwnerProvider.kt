/*
 * Delegates to the wrapped function, calling it again on every invoke with no caching.
 */
package com.zoho.sign.zohosign.signforms.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider:()-> ViewModelStoreOwner):()-> ViewModelStoreOwner{
    override fun invoke(): ViewModelStoreOwner{
        return provider()
    }
}
