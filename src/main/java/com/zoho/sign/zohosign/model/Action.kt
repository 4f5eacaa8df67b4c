/*
 * Holds one recipient action of a signing request as a Gson-mapped model. Each property's
 * @SerializedName gives the JSON key it is read from and written to, and @Expose keeps it in when
 * Gson is set to use only exposed fields.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor property takes part in the data class's equals, hashCode, copy and toString.
 * Only hasPayment, cloudProviderName, cloudProviderId and deliveryMode are read-only and have
 * defaults, so a Kotlin call that omits cloudProviderId gets -1. manualSigning and language have
 * no defaults and must still be passed.
 */
data class Action(
    @SerializedName("isHost") @Expose var ishost:Boolean,
    @SerializedName("role") @Expose var role:String?,
    @SerializedName("verify_recipient") @Expose var verify_recipient:Boolean,
    @SerializedName("verification_type") @Expose var verification_type:String?,
    @SerializedName("verification_code") @Expose var verification_code:String?,
    @SerializedName("private_message") @Expose var private_message:String?,
    @SerializedName("is_bulk") @Expose var is_bulk:Boolean,
    @SerializedName("action_id") @Expose var action_id:String,
    @SerializedName("request_id") @Expose var request_id:String?,
    @SerializedName("request_status") @Expose var request_status:String?,
    @SerializedName("is_blocked") @Expose var is_blocked:Boolean,
    @SerializedName("action_type") @Expose var action_type:String,
    @SerializedName("private_notes") @Expose var private_notes:String?,
    @SerializedName("recipient_email") @Expose var recipient_email:String?,
    @SerializedName("signing_order") @Expose var signing_order:Int,
    @SerializedName("recipient_name") @Expose var recipient_name:String?,
    @SerializedName("allow_signing") @Expose var allow_signing:Boolean,
    @SerializedName("action_status") @Expose var action_status:String?,
    @SerializedName("recipient_phonenumber") @Expose var recipient_phonenumber:String?,
    @SerializedName("recipient_countrycode") @Expose var recipient_countrycode:String?,
    @SerializedName("in_person_name") @Expose var in_person_name:String?,
    @SerializedName("in_person_email") @Expose var in_person_email:String?,
    @SerializedName("is_revoked") @Expose var is_revoked:Boolean,
    @SerializedName("reset_failed_attempts") @Expose var reset_failed_attempts:Boolean,
    @SerializedName("has_payment") @Expose val hasPayment: Boolean = false,
    @SerializedName("cloud_provider_name") @Expose val cloudProviderName: String? = null,
    @SerializedName("cloud_provider_id") @Expose val cloudProviderId: Int = -1,
    @SerializedName("delivery_mode") @Expose val deliveryMode :String? = null,
    @field:SerializedName("manual_signing") @Expose var manualSigning: ManualSigning?,
    @field:SerializedName("language") @Expose var language: String?
    ){
    // Declared in the body, so it is left out of equals, hashCode, copy and toString. An instance
    // built through the constructor starts with an empty list.
    @SerializedName("fields") @Expose var fields:ArrayList<Field>? = arrayListOf()


}
