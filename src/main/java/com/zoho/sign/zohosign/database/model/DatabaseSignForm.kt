/*
 * A flat, mutable record of one sign form, combining its status, verification and usage-limit
 * settings with its template and owner details.
 */
package com.zoho.sign.zohosign.database.model

import androidx.annotation.Keep
import com.zoho.sign.zohosign.model.SignFormAuthentication
import com.zoho.sign.zohosign.model.SignFormStatus

/**
 * Keep stops code shrinking from removing or renaming this class; every field is non-null with no
 * default, so all twenty values must be supplied.
 */
@Keep
data class DatabaseSignForm(

    var signFormId: String,
    var createdTime: Long,
    var responseCount: Int,
    var formStatus: SignFormStatus,
    var allowContinueSigning: Boolean,
    var verificationType: SignFormAuthentication,
    var maxUsageLimit: Int,
    var formLink: String,
    var templateName: String,
    var modifiedTime: Long,
    var restrictUsageLimit: Boolean,
    var templateId: String,
    var ownerFirstName: String,
    var validity: Long,
    var blockDuplicateSubmission: Boolean,
    var formName: String,
    var verifyEmail: Boolean,
    var isExpiring: Boolean,
    var senderEmail: String,
    var ownerLastName: String

)
