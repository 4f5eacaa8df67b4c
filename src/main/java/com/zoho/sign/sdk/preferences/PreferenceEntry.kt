package com.zoho.sign.sdk.preferences

import kotlin.annotation.AnnotationRetention

/**
 * Annotation used to associate a preference key
 * with a default value for property delegates.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class PreferenceEntry(
    val preferenceKey: String,
    val defaultBoolean: Boolean = false,
    val defaultInt: Int = 0,
    val defaultLong: Long = 0L,
    val defaultString: String = ""
)
