/*
 * Holds one sign form record as Gson reads it, mapping each snake_case JSON key to a property
 * through @SerializedName; @Expose only matters when Gson is built to require it. Every parameter
 * has a default, so Kotlin also emits a no-arg constructor, and a key missing from the payload
 * keeps its default value. Numbers default to -1, which sets "not sent" apart from a real zero
 * count or time. Text defaults to an empty string and flags default to false. Only
 * verificationType is nullable.
 */
package com.zoho.sign.zohosign.signform.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkSignForm(

    @SerializedName("signform_id")
    @Expose
    var signFormId : String = "",

    @SerializedName("created_time")
    @Expose
    var createdTime : Long = -1L,

    @SerializedName("response_count")
    @Expose
    var responseCount : Int = -1,

    @SerializedName("form_status")
    @Expose
    var formStatus : String = "",

    @SerializedName("allow_continue_signing")
    @Expose
    var allowContinueSigning : Boolean = false,

    @SerializedName("verification_type")
    @Expose
    var verificationType : String? = null,

    @SerializedName("max_usage_limit")
    @Expose
    var maxUsageLimit : Int = -1,

    @SerializedName("form_link")
    @Expose
    var formLink : String = "",

    @SerializedName("template_name")
    @Expose
    var templateName : String = "",

    @SerializedName("modified_time")
    @Expose
    var modifiedTime : Long = -1L,

    @SerializedName("restrict_usage_limit")
    @Expose
    var restrictUsageLimit : Boolean = false,

    @SerializedName("template_id")
    @Expose
    var templateId : String = "",

    @SerializedName("owner_first_name")
    @Expose
    var ownerFirstName : String = "",

    @SerializedName("validity")
    @Expose
    var validity : Long = -1L,

    @SerializedName("block_duplicate_submission")
    @Expose
    var blockDuplicateSubmission : Boolean = false,

    @SerializedName("form_name")
    @Expose
    var formName : String = "",

    @SerializedName("verify_email")
    @Expose
    var verifyEmail : Boolean = false,

    @SerializedName("is_expiring")
    @Expose
    var isExpiring : Boolean = false,

    @SerializedName("sender_email")
    @Expose
    var senderEmail : String = "",

    ) {
}
