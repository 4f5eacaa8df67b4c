/*
 * Holds a sub field's page, position, size, name, id and flags, with equality checked property by
 * property over every constructor property.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep

data class DomainSubField constructor(
        var xValue: Float = 0F,
        var yValue : Float = 0F,
        var width : Float = 0F,
        var height : Float = 0F,
        val pageNo: Int = 0,
        var subFieldName: String? = null,
        val subFieldId: String? = null,
        val isDeleted:Boolean = false,
        var defaultValue: Boolean = false,
        var id: Int = 0
) {
    // Exact class match; floats are compared by value
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The class check above already rules out null and subclasses, so this cast cannot fail.
        other as DomainSubField

        // These are IEEE float comparisons, so a NaN coordinate makes two otherwise equal objects
        // unequal, while 0F and -0F still match.
        if (xValue != other.xValue) return false
        if (yValue != other.yValue) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (pageNo != other.pageNo) return false
        if (subFieldName != other.subFieldName) return false
        if (subFieldId != other.subFieldId) return false
        if (isDeleted != other.isDeleted) return false
        if (defaultValue != other.defaultValue) return false
        if (id != other.id) return false

        // Reached only when all ten properties match.
        return true
    }
}
