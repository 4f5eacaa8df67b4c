package com.zoho.sign.zohosign.signform.entity

import androidx.annotation.Keep

/**
 * Entity representing the sign form details in the DB
 */
@Keep
data class DatabaseSignForm(

    var signFormId: String ="",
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
    var formName: String = "",
    var verifyEmail: Boolean = false,
    var isExpiring: Boolean = false,
    var senderEmail: String = ""
)
