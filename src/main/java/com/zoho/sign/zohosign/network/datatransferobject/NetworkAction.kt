package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkField
import com.zoho.sign.sdk.network.datatransferobject.NetworkManualSign
import com.zoho.sign.sdk.network.datatransferobject.NetworkSigningGroup
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkAction(
    @JsonKeyName("verify_recipient")
    @ExposedField
    var verifyRecipient: Boolean = false,
    @JsonKeyName("has_payment")
    @ExposedField
    var hasPayment: Boolean = false,
    @JsonKeyName("is_bulk")
    @ExposedField
    var isBulk: Boolean = false,
    @JsonKeyName("ishost")
    @ExposedField
    var isHost: Boolean = false,
    @JsonKeyName("is_revoked")
    @ExposedField
    var isRevoked: Boolean = false,
    @JsonKeyName("is_embedded")
    @ExposedField
    var isEmbedded: Boolean = false,
    @JsonKeyName("send_completed_document")
    @ExposedField
    var sendCompletedDocument: Boolean = false,
    @JsonKeyName("allow_signing")
    @ExposedField
    var allowSigning: Boolean = false,
    @JsonKeyName("recipient_countrycode_iso")
    @ExposedField
    var recipientCountryCodeIso: String = "",
    @JsonKeyName("action_type")
    @ExposedField
    var actionType: String = "",
    @JsonKeyName("cloud_provider_name")
    @ExposedField
    var cloud_provider_name: String = "",
    @JsonKeyName("recipient_email")
    @ExposedField
    var recipientEmail: String = "",
    @JsonKeyName("recipient_phonenumber")
    @ExposedField
    var recipientPhoneNumber: String = "",
    @JsonKeyName("delivery_mode")
    @ExposedField
    var deliveryMode: String = "",
    @JsonKeyName("action_status")
    @ExposedField
    var actionStatus: String = "",
    @JsonKeyName("is_signing_group")
    @ExposedField
    val isSigningGroup: Boolean = false,
    @JsonKeyName("recipient_name")
    @ExposedField
    var recipientName: String = "",
    @JsonKeyName("recipient_countrycode")
    @ExposedField
    var recipientCountryCode: String = "",

    @JsonKeyName("action_id")
    @ExposedField
    var actionId: String = "",

    @JsonKeyName("signing_group")
    @ExposedField
    var signingGroup: NetworkSigningGroup? = null,

    @JsonKeyName("cloud_provider_id")
    @ExposedField
    var cloudProviderId: String = "",


    @JsonKeyName("signing_order")
    @ExposedField
    var signingOrder: Int = -1,

    @JsonKeyName("verification_type")
    @ExposedField
    var verificationType: String = "",

    @JsonKeyName("in_person_name")
    @ExposedField
    var inPersonName: String = "",

    @JsonKeyName("in_person_email")
    @ExposedField
    var inPersonEmail: String = "",

    @JsonKeyName("private_notes")
    @ExposedField
    var privateNotes: String = "",
    @JsonKeyName("fields")
    @ExposedField
    var fields: ArrayList<NetworkField>? = arrayListOf(),

    @JsonKeyName("reset_failed_attempts")
    @ExposedField
    var resetFailedAttempts: Boolean = false,

    @JsonKeyName("manual_signing")
    @ExposedField
    val manualSign: NetworkManualSign? = null,

    @JsonKeyName("sub_actions")
    @ExposedField
    val subActions: List<NetworkSubAction>? = emptyList()

)
