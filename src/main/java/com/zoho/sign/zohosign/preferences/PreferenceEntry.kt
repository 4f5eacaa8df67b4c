/*
 * Runtime retention lets the managers read the key and defaults through KProperty.annotations;
 * preferenceKey has no default.
 */
package com.zoho.sign.zohosign.preferences

@Retention(AnnotationRetention.RUNTIME)
annotation class PreferenceEntry(
    val defaultBoolean: Boolean = false,
    val defaultInt: Int = 0,
    val defaultLong: Long = 0,
    val defaultString: String = "",
    val preferenceKey: String,
)
