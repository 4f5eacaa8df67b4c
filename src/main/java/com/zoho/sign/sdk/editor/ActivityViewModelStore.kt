/*
 * Returns the activity's ViewModelStore, read from the activity on each call rather than at
 * construction.
 */
package com.zoho.sign.sdk.editor

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return this.activity.viewModelStore
    }
}
