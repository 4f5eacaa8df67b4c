package com.zoho.sign.sdk.preferences

import kotlin.reflect.KProperty

/**
 * Property delegate for storing Boolean values
 * in SharedPreferences, with optional encryption.
 */
class BooleanPreferenceManager : AnyPreferenceManager<Boolean>() {
    override fun getDefaultValue(property: KProperty<*>): Boolean {
        return property.defaultBoolean
    }
}
