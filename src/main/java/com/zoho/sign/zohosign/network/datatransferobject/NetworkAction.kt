/*
 * Holds one action of a network payload as a Gson data object that maps snake_case JSON keys onto
 * Kotlin properties through SerializedName. Every property carries Expose, so it stays in the
 * mapping even when Gson is set to skip fields without that annotation. Nested signing group,
 * manual signing, field and sub-action objects are parsed into their own transfer types. Because
 * every constructor parameter has a default, Kotlin emits a no-argument constructor, so keys
 * missing from the JSON keep the defaults shown below.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkField
import com.zoho.sign.sdk.network.datatransferobject.NetworkManualSign
import com.zoho.sign.sdk.network.datatransferobject.NetworkSigningGroup
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from removing or renaming these members, which matters because Gson finds
 * them by reflection. Defaults stand for an absent key: false, an empty string, a signing order of
 * -1, or empty lists for fields and sub-actions. Properties declared with val, such as
 * isSigningGroup, manualSign and subActions, cannot be reassigned from Kotlin once the object
 * exists, while the var properties can be edited after parsing.
 */
@Keep
data class NetworkAction(
    @SerializedName("verify_recipient")
    @Expose
    var verifyRecipient: Boolean = false,
    @SerializedName("has_payment")
    @Expose
    var hasPayment: Boolean = false,
    @SerializedName("is_bulk")
    @Expose
    var isBulk: Boolean = false,
    @SerializedName("ishost")
    @Expose
    var isHost: Boolean = false,
    @SerializedName("is_revoked")
    @Expose
    var isRevoked: Boolean = false,
    @SerializedName("is_embedded")
    @Expose
    var isEmbedded: Boolean = false,
    @SerializedName("send_completed_document")
    @Expose
    var sendCompletedDocument: Boolean = false,
    @SerializedName("allow_signing")
    @Expose
    var allowSigning: Boolean = false,
    @SerializedName("recipient_countrycode_iso")
    @Expose
    var recipientCountryCodeIso: String = "",
    @SerializedName("action_type")
    @Expose
    var actionType: String = "",
    @SerializedName("cloud_provider_name")
    @Expose
    var cloud_provider_name: String = "",
    @SerializedName("recipient_email")
    @Expose
    var recipientEmail: String = "",
    @SerializedName("recipient_phonenumber")
    @Expose
    var recipientPhoneNumber: String = "",
    @SerializedName("delivery_mode")
    @Expose
    var deliveryMode: String = "",
    @SerializedName("action_status")
    @Expose
    var actionStatus: String = "",
    @SerializedName("is_signing_group")
    @Expose
    val isSigningGroup: Boolean = false,
    @SerializedName("recipient_name")
    @Expose
    var recipientName: String = "",
    @SerializedName("recipient_countrycode")
    @Expose
    var recipientCountryCode: String = "",

    @SerializedName("action_id")
    @Expose
    var actionId: String = "",

    @SerializedName("signing_group")
    @Expose
    var signingGroup: NetworkSigningGroup? = null,

    @SerializedName("cloud_provider_id")
    @Expose
    var cloudProviderId: String = "",


    @SerializedName("signing_order")
    @Expose
    var signingOrder: Int = -1,

    @SerializedName("verification_type")
    @Expose
    var verificationType: String = "",

    @SerializedName("in_person_name")
    @Expose
    var inPersonName: String = "",

    @SerializedName("in_person_email")
    @Expose
    var inPersonEmail: String = "",

    @SerializedName("private_notes")
    @Expose
    var privateNotes: String = "",
    @SerializedName("fields")
    @Expose
    var fields: ArrayList<NetworkField>? = arrayListOf(),

    @SerializedName("reset_failed_attempts")
    @Expose
    var resetFailedAttempts: Boolean = false,

    @SerializedName("manual_signing")
    @Expose
    val manualSign: NetworkManualSign? = null,

    @SerializedName("sub_actions")
    @Expose
    val subActions: List<NetworkSubAction>? = emptyList()

)
