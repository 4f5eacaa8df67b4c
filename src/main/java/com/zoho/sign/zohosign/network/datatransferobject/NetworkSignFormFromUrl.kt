/*
 * Describes a sign form opened from a link, as Gson parses it: form status and access flags,
 * verification settings, identifiers and validity, with document fields and actions typed by
 * NetworkTemplate's nested classes. A nested profile records which signer details, such as
 * signature or stamp, are present.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.zohosign.model.SignFormAuthentication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call, and
 * keys absent from the JSON keep these defaults.
 */
@Keep
data class NetworkSignFormFromUrl constructor(
    @Expose @SerializedName("country") val country: String = "",
    @Expose @SerializedName("form_status") val formStatus: String = "",
    @Expose @SerializedName("document_fields") val documentFields: List<NetworkTemplate.DocumentFields> = listOf(),
    @Expose @SerializedName("is_allowed") val isAllowed: Boolean = false,
    @Expose @SerializedName("verification_type") val verificationType: SignFormAuthentication? = null,
    @Expose @SerializedName("language") val language: String = "",
    @Expose @SerializedName("user_profile") val userProfile: NetworkUserProfile? = null,
    @Expose @SerializedName("template_id") val templateId: String? = null,
    @Expose @SerializedName("validity") val validity: Long? = null,
    @Expose @SerializedName("signform_id") val signFormId: String? = null,
    @Expose @SerializedName("form_name") val formName: String? = null,
    @Expose @SerializedName("verify_email") val verifyEmail: Boolean? = null,
    @Expose @SerializedName("actions") val actions: List<NetworkTemplate.Action> = listOf(),
    @Expose @SerializedName("is_expiring") val isExpiring: Boolean? = null
) {
    /**
     * With no defaults here, Gson builds this without a constructor, so any missing flag reads as
     * false.
     */
    @Keep
    data class NetworkUserProfile constructor(
        @Expose @SerializedName("has_job_title") val hasJobTitle: Boolean,
        @Expose @SerializedName("has_initial") val hasInitial: Boolean,
        @Expose @SerializedName("has_signature") val hasSignature: Boolean,
        @Expose @SerializedName("has_company") val hasCompany: Boolean,
        @Expose @SerializedName("has_stamp") val hasStamp: Boolean
    )
}
