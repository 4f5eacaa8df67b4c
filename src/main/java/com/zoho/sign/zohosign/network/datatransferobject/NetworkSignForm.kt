package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.zoho.sign.zohosign.model.SignFormAuthentication
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NetworkSignForm(
    @field:c_2("allow_continue_signing")
    @field:a_2
    val allowContinueSigning: Boolean? = null,
    @field:c_2("block_duplicate_submission")
    @field:a_2
    val blockDuplicateSubmission: Boolean? = null,
    @field:c_2("created_time")
    @field:a_2
    val createdTime: Long? = null,
    @field:c_2("form_link")
    @field:a_2
    val formLink: String? = null,
    @field:c_2("form_name")
    @field:a_2
    val formName: String? = null,
    @field:c_2("form_status")
    @field:a_2
    val formStatus: String? = null,
    @field:c_2("is_expiring")
    @field:a_2
    val isExpiring: Boolean? = null,
    @field:c_2("max_usage_limit")
    @field:a_2
    val maxUsageLimit: Int? = null,
    @field:c_2("modified_time")
    @field:a_2
    val modifiedTime: Long? = null,
    @field:c_2("owner_first_name")
    @field:a_2
    val ownerFirstName: String? = null,
    @field:c_2("owner_last_name")
    @field:a_2
    val ownerLastName: String? = null,
    @field:c_2("response_count")
    @field:a_2
    val responseCount: Int? = null,
    @field:c_2("restrict_usage_limit")
    @field:a_2
    val restrictUsageLimit: Boolean? = null,
    @field:c_2("sender_email")
    @field:a_2
    val senderEmail: String? = null,
    @field:c_2("signform_id")
    @field:a_2
    val signFormId: String? = null,
    @field:c_2("template_id")
    @field:a_2
    val templateId: String? = null,
    @field:c_2("template_name")
    @field:a_2
    val templateName: String? = null,
    @field:c_2("validity")
    @field:a_2
    val validity: Long? = null,
    @field:c_2("verify_email")
    @field:a_2
    val verifyEmail: Boolean? = null,
    @field:c_2("verification_type")
    @field:a_2
    val verificationType: SignFormAuthentication? = null
)
