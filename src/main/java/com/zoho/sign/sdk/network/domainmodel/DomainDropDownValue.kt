/*
 * Represents one option of a dropdown field. Equality and hashing are written by hand and cover
 * six of the seven properties, including the showError display flag.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainDropDownValue(
    val id: Int = 0,
    val dropdownValueId: String? = null,
    val dropdownOrder: Int = 0,
    var dropdownValue: String? = "",
    var isDeleted: Boolean = false,
    var defaultValue: Boolean = false,
    var showError: Boolean = false
) {
    // defaultValue is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DomainDropDownValue
        if (id != other.id) return false
        if (dropdownValueId != other.dropdownValueId) return false
        if (dropdownOrder != other.dropdownOrder) return false
        if (dropdownValue != other.dropdownValue) return false
        if (showError != other.showError) return false
        return isDeleted == other.isDeleted
    }

    /**
     * Each step multiplies by 31 and adds the next property, over the same six properties equals
     * compares, so equal options always hash alike. Because every input is mutable, changing
     * dropdownValue or showError on an option held in a HashSet leaves it under its old hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (dropdownValueId?.hashCode() ?: 0)
        result = 31 * result + dropdownOrder
        result = 31 * result + (dropdownValue?.hashCode() ?: 0)
        result = 31 * result + isDeleted.hashCode()
        result = 31 * result + showError.hashCode()
        return result
    }
}
