/*
 * Parses dotted numeric version strings into integer lists and orders them part by part, with the
 * longer list winning ties.
 */
package com.google.android.horologist.datalayer.phone

internal data class Version(val inputVersion: List<Int>) : Comparable<Version> {
    override fun compareTo(other: Version): Int {
        for ((one, two) in inputVersion.zip(other.inputVersion)) {
            val delta = one.compareTo(two)
            if (delta != 0) {
                return delta
            }
        }
        // Every shared part was equal, so length decides: 1.2 against 1.2.0 compares 2 to 3 and
        // returns a negative value.
        return inputVersion.size.compareTo(other.inputVersion.size)
    }

    companion object {
        fun parse(version: String): Version? {
            if (Regex("[0-9]+(\\.[0-9]+)*").matches(version)) {
                return Version(version.split(".").map { it.toInt() })
            }
            return null
        }
    }
}
