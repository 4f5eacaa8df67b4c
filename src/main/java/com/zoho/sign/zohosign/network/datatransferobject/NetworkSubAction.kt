package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkField
import com.zoho.sign.sdk.network.datatransferobject.NetworkManualSign
import java.util.ArrayList
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Keep stops the shrinker from removing or renaming this class. Each property maps to the JSON key
 * in its JsonKeyName, not to its Kotlin name, so renaming a property leaves the payload key
 * unchanged. Every property has a default, so a missing key gives false, an empty string, -1 for
 * signingOrder, or null for manualSign. isSubAction is the only flag that defaults to true. fields
 * defaults to an empty list but is nullable, so callers must still handle an explicit null.
 */
@Keep
data class NetworkSubAction(
    @ExposedField
    @JsonKeyName("verify_recipient")
    var verifyRecipient: Boolean = false,

    @ExposedField
    @JsonKeyName("has_payment")
    var hasPayment: Boolean = false,

    @ExposedField
    @JsonKeyName("is_bulk")
    var isBulk: Boolean = false,

    @ExposedField
    @JsonKeyName("ishost")
    var isHost: Boolean = false,

    @ExposedField
    @JsonKeyName("is_revoked")
    var isRevoked: Boolean = false,

    @ExposedField
    @JsonKeyName("is_embedded")
    var isEmbedded: Boolean = false,

    @ExposedField
    @JsonKeyName("send_completed_document")
    var sendCompletedDocument: Boolean = false,

    @ExposedField
    @JsonKeyName("allow_signing")
    var allowSigning: Boolean = false,

    @ExposedField
    @JsonKeyName("recipient_countrycode_iso")
    var recipientCountryCodeIso: String = "",

    @ExposedField
    @JsonKeyName("action_type")
    var actionType: String = "",

    @ExposedField
    @JsonKeyName("cloud_provider_name")
    var cloud_provider_name: String = "",

    @ExposedField
    @JsonKeyName("recipient_email")
    var recipientEmail: String = "",

    @ExposedField
    @JsonKeyName("recipient_phonenumber")
    var recipientPhoneNumber: String = "",

    @ExposedField
    @JsonKeyName("role")
    var role: String = "",

    @ExposedField
    @JsonKeyName("delivery_mode")
    var deliveryMode: String = "",

    @ExposedField
    @JsonKeyName("action_status")
    var actionStatus: String = "",

    @ExposedField
    @JsonKeyName("is_signing_group")
    val isSigningGroup: Boolean = false,

    @ExposedField
    @JsonKeyName("recipient_name")
    var recipientName: String = "",

    @ExposedField
    @JsonKeyName("recipient_countrycode")
    var recipientCountryCode: String = "",

    @ExposedField
    @JsonKeyName("action_id")
    var actionId: String = "",

    @ExposedField
    @JsonKeyName("cloud_provider_id")
    var cloudProviderId: String = "",

    @ExposedField
    @JsonKeyName("signing_order")
    var signingOrder: Int = -1,

    @ExposedField
    @JsonKeyName("verification_type")
    var verificationType: String = "",

    @ExposedField
    @JsonKeyName("in_person_name")
    var inPersonName: String = "",

    @ExposedField
    @JsonKeyName("in_person_email")
    var inPersonEmail: String = "",

    @ExposedField
    @JsonKeyName("private_notes")
    var privateNotes: String = "",

    @ExposedField
    @JsonKeyName("fields")
    var fields: ArrayList<NetworkField>? = ArrayList(),

    @ExposedField
    @JsonKeyName("reset_failed_attempts")
    var resetFailedAttempts: Boolean = false,

    @ExposedField
    @JsonKeyName("manual_signing")
    val manualSign : NetworkManualSign?= null,

    @ExposedField
    @JsonKeyName("recipient_specified")
    val recipientSpecified:Boolean=false,

    @ExposedField
    @JsonKeyName("is_subaction")
    val isSubAction: Boolean = true
) {
}
