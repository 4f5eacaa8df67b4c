/*
 * Contract for values that report an event name and its group.
 */
package com.zoho.sign.sdk.extension

import androidx.annotation.Keep

@Keep
interface DefinedEventMediator {
    fun getEvent():String
    fun getGroup():String
}
