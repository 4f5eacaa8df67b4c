/*
 * Dropdown option whose value and deleted flag are mutable; changing them changes equals and
 * hashCode.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep data class DomainDropDownValue(
    val id: Int = 0,
    val dropdownValueId: String? = null,
    val dropdownOrder: Int = 0,
    var dropdownValue: String? = null,
    var isDeleted: Boolean = false
)
