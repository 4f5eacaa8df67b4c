/*
 * Describes one sub-field's position, size and page, with every number starting at zero; the page,
 * sub-field id and deletion flag are fixed once built.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainSubField(
    var xValue: Float = 0F,
    var yValue: Float = 0F,
    var width:Float = 0F,
    var height: Float = 0F,
    val pageNo: Int = 0,
    var subFieldName: String?=null,
    val subFieldId: String?=null,
    val isDeleted: Boolean=false,
    var defaultValue: Boolean = false,
    var id: Int = 0
)
