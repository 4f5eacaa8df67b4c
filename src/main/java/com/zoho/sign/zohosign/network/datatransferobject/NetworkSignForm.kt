/*
 * Holds one sign form as it comes over the network, read and written by Gson through reflection on
 * the backing fields that the @field targets point to. Every property is nullable and defaults to
 * null. Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so a key missing from the JSON leaves its property null. Callers must null-check
 * each value before use.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.zohosign.model.SignFormAuthentication
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkSignForm(
    @field:SerializedName("allow_continue_signing")
    @field:Expose
    val allowContinueSigning: Boolean? = null,
    @field:SerializedName("block_duplicate_submission")
    @field:Expose
    val blockDuplicateSubmission: Boolean? = null,
    @field:SerializedName("created_time")
    @field:Expose
    val createdTime: Long? = null,
    @field:SerializedName("form_link")
    @field:Expose
    val formLink: String? = null,
    @field:SerializedName("form_name")
    @field:Expose
    val formName: String? = null,
    @field:SerializedName("form_status")
    @field:Expose
    val formStatus: String? = null,
    @field:SerializedName("is_expiring")
    @field:Expose
    val isExpiring: Boolean? = null,
    @field:SerializedName("max_usage_limit")
    @field:Expose
    val maxUsageLimit: Int? = null,
    @field:SerializedName("modified_time")
    @field:Expose
    val modifiedTime: Long? = null,
    @field:SerializedName("owner_first_name")
    @field:Expose
    val ownerFirstName: String? = null,
    @field:SerializedName("owner_last_name")
    @field:Expose
    val ownerLastName: String? = null,
    @field:SerializedName("response_count")
    @field:Expose
    val responseCount: Int? = null,
    @field:SerializedName("restrict_usage_limit")
    @field:Expose
    val restrictUsageLimit: Boolean? = null,
    @field:SerializedName("sender_email")
    @field:Expose
    val senderEmail: String? = null,
    @field:SerializedName("signform_id")
    @field:Expose
    val signFormId: String? = null,
    @field:SerializedName("template_id")
    @field:Expose
    val templateId: String? = null,
    @field:SerializedName("template_name")
    @field:Expose
    val templateName: String? = null,
    @field:SerializedName("validity")
    @field:Expose
    val validity: Long? = null,
    @field:SerializedName("verify_email")
    @field:Expose
    val verifyEmail: Boolean? = null,
    @field:SerializedName("verification_type")
    @field:Expose
    val verificationType: SignFormAuthentication? = null
)
