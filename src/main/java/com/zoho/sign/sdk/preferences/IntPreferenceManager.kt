package com.zoho.sign.sdk.preferences

import kotlin.reflect.KProperty

/**
 * Property delegate for storing Int values
 * in SharedPreferences, with optional encryption.
 */
class IntPreferenceManager : AnyPreferenceManager<Int>() {
    override fun getDefaultValue(property: KProperty<*>): Int {
        return property.defaultInt
    }
}
