/*
 * Returns the activity's default ViewModelProvider.Factory, read from the activity on each call
 * rather than at construction.
 */
package com.zoho.sign.sdk.editor

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityDefaultFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory
    }
}
