/*
 * Binds String-typed preference properties, taking each property's default from getDefaultString.
 */
package com.zoho.sign.zohosign.preferences

import androidx.annotation.Keep
import kotlin.reflect.KProperty

@Keep
class StringPreferenceManager : AnyPreferenceManager<String>() {

    override fun getDefaultValue(property: KProperty<*>): String =
        getDefaultString(property)
}
