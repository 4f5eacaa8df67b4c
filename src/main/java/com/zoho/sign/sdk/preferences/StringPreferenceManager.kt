/*
 * Delegate manager for String preferences, with each default taken from property.defaultString.
 */
package com.zoho.sign.sdk.preferences

import kotlin.reflect.KProperty

class StringPreferenceManager : AnyPreferenceManager<String>() {
    override fun getDefaultValue(property: KProperty<*>): String {
        return property.defaultString
    }

}
