/*
 * Carries one sign form's settings, owner, template and timing data as a mutable value holder.
 */
package com.zoho.sign.zohosign.signform.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainSignForm(
    var createdTime: Long = -1,
    var responseCount: Int = -1,
    var formStatus: String = "",
    var allowContinueSigning: Boolean = false,
    var verificationType: String? = null,
    var maxUsageLimit: Int = -1,
    var formLink: String = "",
    var templateName: String = "",
    var modifiedTime: Long = -1,
    var restrictUsageLimit: Boolean = false,
    var templateId: String = "",
    var ownerFirstName: String = "",
    var validity: Long = -1,
    var blockDuplicateSubmission: Boolean = false,
    var signFormId: String = "",
    var formName: String = "",
    var verifyEmail: Boolean = false,
    var isExpiring: Boolean = false,
    var senderEmail: String = ""
)
