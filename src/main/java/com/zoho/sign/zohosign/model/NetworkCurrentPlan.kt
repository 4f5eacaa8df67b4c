/*
 * Gson model of the account's current plan. Every field is nullable, so a missing JSON key leaves
 * that field null.
 */
package com.zoho.sign.zohosign.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * The iOS plan code is read from the all-lowercase key iosplanCode.
 */
@Keep
data class NetworkCurrentPlan(
    @a_2
    @c_2("displayName")
    val displayName: String?,
    @a_2
    @c_2("iosplanCode")
    val iosPlanCode : String?,
    @a_2
    @c_2("planCode")
    val planCode : String?,
    @a_2
    @c_2("source")
    val source: String?
)
