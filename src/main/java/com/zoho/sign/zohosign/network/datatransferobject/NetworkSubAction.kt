package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkField
import com.zoho.sign.sdk.network.datatransferobject.NetworkManualSign
import java.util.ArrayList
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from removing or renaming this class. Each property maps to the JSON key
 * in its SerializedName, not to its Kotlin name, so renaming a property leaves the payload key
 * unchanged. Every property has a default, so a missing key gives false, an empty string, -1 for
 * signingOrder, or null for manualSign. isSubAction is the only flag that defaults to true. fields
 * defaults to an empty list but is nullable, so callers must still handle an explicit null.
 */
@Keep
data class NetworkSubAction(
    @Expose
    @SerializedName("verify_recipient")
    var verifyRecipient: Boolean = false,

    @Expose
    @SerializedName("has_payment")
    var hasPayment: Boolean = false,

    @Expose
    @SerializedName("is_bulk")
    var isBulk: Boolean = false,

    @Expose
    @SerializedName("ishost")
    var isHost: Boolean = false,

    @Expose
    @SerializedName("is_revoked")
    var isRevoked: Boolean = false,

    @Expose
    @SerializedName("is_embedded")
    var isEmbedded: Boolean = false,

    @Expose
    @SerializedName("send_completed_document")
    var sendCompletedDocument: Boolean = false,

    @Expose
    @SerializedName("allow_signing")
    var allowSigning: Boolean = false,

    @Expose
    @SerializedName("recipient_countrycode_iso")
    var recipientCountryCodeIso: String = "",

    @Expose
    @SerializedName("action_type")
    var actionType: String = "",

    @Expose
    @SerializedName("cloud_provider_name")
    var cloud_provider_name: String = "",

    @Expose
    @SerializedName("recipient_email")
    var recipientEmail: String = "",

    @Expose
    @SerializedName("recipient_phonenumber")
    var recipientPhoneNumber: String = "",

    @Expose
    @SerializedName("role")
    var role: String = "",

    @Expose
    @SerializedName("delivery_mode")
    var deliveryMode: String = "",

    @Expose
    @SerializedName("action_status")
    var actionStatus: String = "",

    @Expose
    @SerializedName("is_signing_group")
    val isSigningGroup: Boolean = false,

    @Expose
    @SerializedName("recipient_name")
    var recipientName: String = "",

    @Expose
    @SerializedName("recipient_countrycode")
    var recipientCountryCode: String = "",

    @Expose
    @SerializedName("action_id")
    var actionId: String = "",

    @Expose
    @SerializedName("cloud_provider_id")
    var cloudProviderId: String = "",

    @Expose
    @SerializedName("signing_order")
    var signingOrder: Int = -1,

    @Expose
    @SerializedName("verification_type")
    var verificationType: String = "",

    @Expose
    @SerializedName("in_person_name")
    var inPersonName: String = "",

    @Expose
    @SerializedName("in_person_email")
    var inPersonEmail: String = "",

    @Expose
    @SerializedName("private_notes")
    var privateNotes: String = "",

    @Expose
    @SerializedName("fields")
    var fields: ArrayList<NetworkField>? = ArrayList(),

    @Expose
    @SerializedName("reset_failed_attempts")
    var resetFailedAttempts: Boolean = false,

    @Expose
    @SerializedName("manual_signing")
    val manualSign : NetworkManualSign?= null,

    @Expose
    @SerializedName("recipient_specified")
    val recipientSpecified:Boolean=false,

    @Expose
    @SerializedName("is_subaction")
    val isSubAction: Boolean = true
) {
}
