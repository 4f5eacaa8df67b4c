/*
 * Long delegate defaulting to PreferenceEntry.defaultLong, or 0 when the property carries no
 * annotations.
 */
package com.zoho.sign.zohosign.preferences

import androidx.annotation.Keep
import kotlin.reflect.KProperty

@Keep
class LongPreferenceManager : AnyPreferenceManager<Long>() {
    override fun getDefaultValue(property: KProperty<*>): Long {
        return property.getDefaultLong()
    }
}
