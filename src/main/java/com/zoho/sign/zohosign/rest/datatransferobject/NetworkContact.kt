/*
 * Gson maps one contact's email, name and phone_number JSON keys; no field has a default, so
 * Kotlin callers must supply all three.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkContact(
    @Expose
    @SerializedName("email")
    var email: String,
    @Expose
    @SerializedName("name")
    var name: String,
    @Expose
    @SerializedName("phone_number")
    var phoneNumber: String
)
