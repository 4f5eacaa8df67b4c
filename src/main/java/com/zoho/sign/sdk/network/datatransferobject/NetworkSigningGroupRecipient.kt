package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkSigningGroupRecipient(

        @ExposedField
        @JsonKeyName("recipient_countrycode_iso")
        val recipientCountryCodeISO: String = "",

        @ExposedField
        @JsonKeyName("recipient_email")
        val recipientEmail: String = "",

        @ExposedField
        @JsonKeyName("signing_group_id")
        val signingGroupId: String = "",

        @ExposedField
        @JsonKeyName("recipient_name")
        val recipientName: String = "",

        @ExposedField
        @JsonKeyName("recipient_id")
        val recipientId: String = "",

        @ExposedField
        @JsonKeyName("recipient_phonenumber")
        val recipientPhoneNumber: String = "",

        @ExposedField
        @JsonKeyName("action_status")
        val actionStatus: String = ""
)
