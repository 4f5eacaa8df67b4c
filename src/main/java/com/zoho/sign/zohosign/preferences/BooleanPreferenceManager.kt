/*
 * Boolean delegate whose default comes from PreferenceEntry.defaultBoolean, or false when the
 * property has no annotations.
 */
package com.zoho.sign.zohosign.preferences

import androidx.annotation.Keep
import kotlin.reflect.KProperty

@Keep
class BooleanPreferenceManager : AnyPreferenceManager<Boolean>() {
    override fun getDefaultValue(property: KProperty<*>): Boolean {
        return property.getDefaultBoolean()
    }
}
