package com.zoho.sign.sdk.preferences

import kotlin.reflect.KProperty

/**
 * Property delegate for storing Long values
 * in SharedPreferences, with optional encryption.
 */
class LongPreferenceManager : AnyPreferenceManager<Long>() {
    override fun getDefaultValue(property: KProperty<*>): Long {
        return property.defaultLong
    }
}
