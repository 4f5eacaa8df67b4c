/*
 * Converts a DomainSignForm into a DatabaseSignForm by copying every field to the parameter of the
 * same name; the JvmName annotation names the Java class that holds this extension
 * DomainSignFormKt.
 */
@file:JvmName("DomainSignFormKt")

package com.zoho.sign.zohosign.network.domainmodel

import com.zoho.sign.zohosign.database.model.DatabaseSignForm

fun DomainSignForm.asDataBaseSignForm(): DatabaseSignForm {
    // Named arguments make the order here differ harmlessly from DomainSignForm's; a field added
    // to either class is not copied unless it is also mapped here.
    return DatabaseSignForm(
            signFormId = signFormId,
            createdTime = createdTime,
            responseCount = responseCount,
            formStatus = formStatus,
            allowContinueSigning = allowContinueSigning,
            verificationType = verificationType,
            maxUsageLimit = maxUsageLimit,
            formLink = formLink,
            templateName = templateName,
            modifiedTime = modifiedTime,
            restrictUsageLimit = restrictUsageLimit,
            templateId = templateId,
            ownerFirstName = ownerFirstName,
            validity = validity,
            blockDuplicateSubmission = blockDuplicateSubmission,
            formName = formName,
            verifyEmail = verifyEmail,
            isExpiring = isExpiring,
            senderEmail = senderEmail,
            ownerLastName = ownerLastName,
    )
}
