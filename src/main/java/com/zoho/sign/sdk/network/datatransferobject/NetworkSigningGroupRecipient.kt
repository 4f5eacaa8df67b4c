/*
 * Holds one signing-group recipient parsed by Gson, each property bound to a snake_case JSON key
 * by @SerializedName. Since every parameter has a default, Kotlin also generates a no-arg
 * constructor, so keys missing from the payload keep their defaults.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkSigningGroupRecipient(

        @Expose
        @SerializedName("recipient_countrycode_iso")
        val recipientCountryCodeISO: String = "",

        @Expose
        @SerializedName("recipient_email")
        val recipientEmail: String = "",

        @Expose
        @SerializedName("signing_group_id")
        val signingGroupId: String = "",

        @Expose
        @SerializedName("recipient_name")
        val recipientName: String = "",

        @Expose
        @SerializedName("recipient_id")
        val recipientId: String = "",

        @Expose
        @SerializedName("recipient_phonenumber")
        val recipientPhoneNumber: String = "",

        @Expose
        @SerializedName("action_status")
        val actionStatus: String = ""
)
