package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.zohosign.model.SignFormAuthentication
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * When these arguments are left out, strings and lists default to empty, isAllowed to false and
 * the rest to null. So mapping documentFields and actions needs no null check.
 */
@Keep
data class NetworkSignFormFromUrl constructor(
    @ExposedField @JsonKeyName("country") val country: String = "",
    @ExposedField @JsonKeyName("form_status") val formStatus: String = "",
    @ExposedField @JsonKeyName("document_fields") val documentFields: List<NetworkTemplate.DocumentFields> = listOf(),
    @ExposedField @JsonKeyName("is_allowed") val isAllowed: Boolean = false,
    @ExposedField @JsonKeyName("verification_type") val verificationType: SignFormAuthentication? = null,
    @ExposedField @JsonKeyName("language") val language: String = "",
    @ExposedField @JsonKeyName("user_profile") val userProfile: NetworkUserProfile? = null,
    @ExposedField @JsonKeyName("template_id") val templateId: String? = null,
    @ExposedField @JsonKeyName("validity") val validity: Long? = null,
    @ExposedField @JsonKeyName("signform_id") val signFormId: String? = null,
    @ExposedField @JsonKeyName("form_name") val formName: String? = null,
    @ExposedField @JsonKeyName("verify_email") val verifyEmail: Boolean? = null,
    @ExposedField @JsonKeyName("actions") val actions: List<NetworkTemplate.Action> = listOf(),
    @ExposedField @JsonKeyName("is_expiring") val isExpiring: Boolean? = null
) {
    /**
     * All five flags are required and have no defaults. asDomainModel copies each one unchanged to
     * the matching domain flag.
     */
    @Keep
    data class NetworkUserProfile constructor(
        @ExposedField @JsonKeyName("has_job_title") val hasJobTitle: Boolean,
        @ExposedField @JsonKeyName("has_initial") val hasInitial: Boolean,
        @ExposedField @JsonKeyName("has_signature") val hasSignature: Boolean,
        @ExposedField @JsonKeyName("has_company") val hasCompany: Boolean,
        @ExposedField @JsonKeyName("has_stamp") val hasStamp: Boolean
    )
}
