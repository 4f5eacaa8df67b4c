/*
 * Data holder pairing an optional ActionType with a display name, an image Int and a mutable
 * isSelected flag that defaults to false.
 */
package com.zoho.sign.sdk.bottomsheetdialogfragment

import androidx.annotation.Keep

import com.zoho.sign.sdk.extension.ActionType

@Keep
data class DomainActionType(val actionType: ActionType?,
                            val actionTypeName:String,
                            val actionTypeImage: Int,
                            var isSelected: Boolean = false)
