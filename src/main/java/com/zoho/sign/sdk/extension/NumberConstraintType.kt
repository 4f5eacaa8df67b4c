/*
 * Maps number constraint kinds between wire strings, list positions and display resource ids, and
 * falls back to ATLEAST for any unknown input.
 */
package com.zoho.sign.sdk.extension

import app.resources.IntResourceIds

enum class NumberConstraintType(val type: String, val titleRes: Int) {
    ATLEAST("ATLEAST", IntResourceIds.constraintAtLeast),
    ATMOST("ATMOST", IntResourceIds.constraintAtMost),
    EXACT("EXACT", IntResourceIds.constraintExact),
    RANGE("RANGE", IntResourceIds.constraintRange);

    companion object {

        /**
         * Built once from the entries, so fromType is a map lookup; keys must match exactly, case
         * included.
         */
        private val typeMap = values().associateBy { it.type }

        fun ofPosition(position: Int): NumberConstraintType {
            // An out-of-range position, e.g. -1 or 4, yields ATLEAST instead of throwing.
            return values().getOrElse(position) { ATLEAST }
        }

        fun fromType(type: String): NumberConstraintType {
            return typeMap[type] ?: ATLEAST
        }
    }
}
