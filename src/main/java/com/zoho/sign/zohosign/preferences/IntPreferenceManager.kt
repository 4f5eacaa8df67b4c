/*
 * Int delegate defaulting to PreferenceEntry.defaultInt, or 0 when the property carries no
 * annotations.
 */
package com.zoho.sign.zohosign.preferences

import androidx.annotation.Keep
import kotlin.reflect.KProperty

@Keep
class IntPreferenceManager : AnyPreferenceManager<Int>() {
    override fun getDefaultValue(property: KProperty<*>): Int {
        return property.getDefaultInt()
    }
}
