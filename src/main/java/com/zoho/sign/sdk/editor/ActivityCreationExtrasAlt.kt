/*
 * Supplies CreationExtras on demand: the producer's result when a producer was given, otherwise
 * the activity's default extras, both read only when invoked.
 */
package com.zoho.sign.sdk.editor

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasAlt(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val localReference = this.extrasProducer
        if (localReference != null) {
            localReference.invoke()?.let {
                return it
            }
        }
        return this.activity.defaultViewModelCreationExtras
    }
}
