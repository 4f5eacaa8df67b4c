/*
 * Stores a sub-field's page, position, size, name, identifiers, deletion flag and default value.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

/**
 * Position, size, name, default value and id are mutable and can be changed in place, but page,
 * sub-field id and deletion flag are fixed at construction.
 */
@Keep
data class DatabaseSubField (
    var xValue : Float = 0f,
    var yValue : Float = 0f,
    var width : Float = 0f,
    var height : Float = 0f,
    val pageNo : Int = 0,
    var subFieldName : String? = null,
    val subFieldId: String? = null,
    val isDeleted : Boolean = false,
    var defaultValue : Boolean = false,
    var id : Int = 0
)
