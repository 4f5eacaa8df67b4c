@file:JvmName("AnyPreferenceManagerKt")

package com.zoho.sign.sdk.preferences

import kotlin.reflect.KProperty

/** Reads @PreferenceEntry defaultBoolean if available */
internal val <R> KProperty<R>.defaultBoolean: Boolean
    get() {
        // Each default reader falls back to the same value PreferenceEntry declares when the
        // property has no annotations.
        return if (annotations.isEmpty()) {
            false
        } else {
            annotations.getPreferenceEntry().defaultBoolean
        }
    }

/** Reads @PreferenceEntry defaultInt if available */
internal val <R> KProperty<R>.defaultInt: Int
    get() {
        return if (annotations.isEmpty()) {
            0
        } else {
            annotations.getPreferenceEntry().defaultInt
        }
    }

/** Reads @PreferenceEntry defaultLong if available */
internal val <R> KProperty<R>.defaultLong: Long
    get() {
        return if (annotations.isEmpty()) {
            0
        } else {
            annotations.getPreferenceEntry().defaultLong
        }
    }

/** Reads @PreferenceEntry defaultString if available */
val <R> KProperty<R>.defaultString: String
    get() {
        // An unannotated property defaults to an empty string.
        return if (annotations.isEmpty()) {
            ""
        } else {
            val entry = annotations.getPreferenceEntry()
            entry.defaultString
        }
    }

/** Takes the first annotation of the list as PreferenceEntry */
internal fun <R> List<R>.getPreferenceEntry(): PreferenceEntry {
    // Callers check for an empty list first. A different first annotation throws
    // ClassCastException.
    return this[0] as PreferenceEntry
}
