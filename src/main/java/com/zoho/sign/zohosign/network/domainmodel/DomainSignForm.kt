/*
 * Holds one sign form's details as a mutable data class, which asDataBaseSignForm copies field by
 * field into a DatabaseSignForm.
 */
package com.zoho.sign.zohosign.network.domainmodel

import androidx.annotation.Keep
import com.zoho.sign.zohosign.model.SignFormAuthentication
import com.zoho.sign.zohosign.model.SignFormStatus

/**
 * Only formStatus and verificationType have no default and must be passed; other numbers start at
 * -1, flags at false and strings empty.
 */
@Keep
data class DomainSignForm(
     var createdTime: Long = -1,
     var responseCount: Int = -1,
     var formStatus: SignFormStatus,
     var allowContinueSigning: Boolean = false,
     var verificationType: SignFormAuthentication,
     var maxUsageLimit: Int = -1,
     var formLink: String = "",
     var templateName: String = "",
     var modifiedTime: Long = -1,
     var restrictUsageLimit: Boolean = false,
     var templateId: String = "",
     var ownerFirstName: String = "",
     var ownerLastName: String = "",
     var validity: Long = -1,
     var blockDuplicateSubmission: Boolean = false,
     var signFormId: String = "",
     var formName: String = "",
     var verifyEmail: Boolean = false,
     var isExpiring: Boolean = false,
     var senderEmail: String = ""
)
