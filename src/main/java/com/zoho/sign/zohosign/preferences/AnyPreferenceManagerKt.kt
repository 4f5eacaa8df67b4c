/*
 * Default-value lookups for the preference delegates. Unannotated properties get false, 0, 0L or
 * an empty string, and annotated ones read the matching PreferenceEntry field.
 */
@file:JvmName("AnyPreferenceManagerKt")

package com.zoho.sign.zohosign.preferences

import kotlin.reflect.KProperty

internal fun <R> KProperty<R>.getDefaultBoolean(): Boolean {
    return if (annotations.isEmpty()) {
        false
    } else {
        annotations.getPreferenceEntry().defaultBoolean
    }
}

internal fun <R> KProperty<R>.getDefaultInt(): Int {
    return if (annotations.isEmpty()) {
        0
    } else {
        annotations.getPreferenceEntry().defaultInt
    }
}

internal fun <R> KProperty<R>.getDefaultLong(): Long {
    return if (annotations.isEmpty()) {
        0
    } else {
        annotations.getPreferenceEntry().defaultLong
    }
}

fun <R> KProperty<R>.getDefaultString(): String {
    return if (annotations.isEmpty()) {
        ""
    } else {
        annotations.getPreferenceEntry().defaultString
    }
}

/**
 * Casts the first annotation, so a property whose first annotation is not PreferenceEntry throws
 * ClassCastException.
 */
internal fun <R> List<R>.getPreferenceEntry(): PreferenceEntry {
    return this[0] as PreferenceEntry
}
