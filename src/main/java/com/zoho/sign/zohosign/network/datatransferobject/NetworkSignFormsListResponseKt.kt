/*
 * Maps sign form responses from the network into database rows and domain objects. The two list
 * converters walk data in order and emit one object per entry, so an empty list gives an empty
 * result, and the details converter does the same for a single form. All three fill each missing
 * value with the same fallbacks: empty strings, false, -1 for times, limits and validity, 50 for
 * responseCount, INACTIVE for status and NONE for verification. The page-context converter copies
 * the paging fields one for one, with no fallbacks.
 */
@file:JvmName("NetworkSignFormsListResponseKt")

package com.zoho.sign.zohosign.network.datatransferobject

import com.zoho.sign.zohosign.database.model.DatabaseSignForm
import com.zoho.sign.zohosign.model.SignFormAuthentication
import com.zoho.sign.zohosign.model.SignFormStatus
import com.zoho.sign.zohosign.model.getSignFormStatus
import com.zoho.sign.zohosign.network.domainmodel.DomainPageContext
import com.zoho.sign.zohosign.network.domainmodel.DomainSignForm

/**
 * Returns a mutable ArrayList of rows. For example, an entry with only formName set becomes a row
 * with that name, an empty signFormId, createdTime -1, responseCount 50, status INACTIVE and every
 * flag false.
 */
fun NetworkSignFormListResponse.asDatabaseModel(): ArrayList<DatabaseSignForm> {
    val signForms = ArrayList<DatabaseSignForm>()
    // Rows follow the order of data, and when getSignFormStatus yields null the status falls back
    // to INACTIVE.
    data.forEach {
        signForms.add(
            DatabaseSignForm(
                signFormId = it.signFormId ?: "",
                createdTime = it.createdTime ?: -1,
                responseCount = it.responseCount ?: 50,
                formStatus = getSignFormStatus(it.formStatus) ?: SignFormStatus.INACTIVE,
                allowContinueSigning = it.allowContinueSigning ?: false,
                verificationType = it.verificationType ?: SignFormAuthentication.NONE,
                maxUsageLimit = it.maxUsageLimit ?: -1,
                formLink = it.formLink ?: "",
                templateName = it.templateName ?: "",
                modifiedTime = it.modifiedTime ?: -1,
                restrictUsageLimit = it.restrictUsageLimit ?: false,
                templateId = it.templateId ?: "",
                ownerFirstName = it.ownerFirstName ?: "",
                validity = it.validity ?: -1,
                blockDuplicateSubmission = it.blockDuplicateSubmission ?: false,
                formName = it.formName ?: "",
                verifyEmail = it.verifyEmail ?: false,
                isExpiring = it.isExpiring ?: false,
                senderEmail = it.senderEmail ?: "",
                ownerLastName = it.ownerLastName ?: ""
            )
        )
    }
    // A fresh list is built on each call, so repeated calls never share rows.
    return signForms
}

/**
 * Applies the same fallbacks as asDatabaseModel but builds domain objects and returns them as a
 * read-only List.
 */
fun NetworkSignFormListResponse.asDomainSignForms(): List<DomainSignForm> {
    // Presized to data.size because exactly one element is added per entry, so the list never
    // regrows.
    val signForms = ArrayList<DomainSignForm>(data.size)
    data.forEach {
        signForms.add(
            DomainSignForm(
                createdTime = it.createdTime ?: -1,
                responseCount = it.responseCount ?: 50,
                formStatus = getSignFormStatus(it.formStatus) ?: SignFormStatus.INACTIVE,
                allowContinueSigning = it.allowContinueSigning ?: false,
                verificationType = it.verificationType ?: SignFormAuthentication.NONE,
                maxUsageLimit = it.maxUsageLimit ?: -1,
                formLink = it.formLink ?: "",
                templateName = it.templateName ?: "",
                modifiedTime = it.modifiedTime ?: -1,
                restrictUsageLimit = it.restrictUsageLimit ?: false,
                templateId = it.templateId ?: "",
                ownerFirstName = it.ownerFirstName ?: "",
                validity = it.validity ?: -1,
                blockDuplicateSubmission = it.blockDuplicateSubmission ?: false,
                formName = it.formName ?: "",
                verifyEmail = it.verifyEmail ?: false,
                isExpiring = it.isExpiring ?: false,
                senderEmail = it.senderEmail ?: "",
                ownerLastName = it.ownerLastName ?: "",
                signFormId = it.signFormId ?: ""

            )
        )
    }
    return signForms
}

/**
 * Copies each pageContext field across unchanged, so values such as hasMoreRows and totalCount
 * reach callers exactly as received.
 */
fun NetworkSignFormListResponse.asDomainPageContext(): DomainPageContext {
    return DomainPageContext(
        startIndex = pageContext.startIndex,
        rowCount = pageContext.rowCount,
        sortColumn = pageContext.sortColumn,
        sortOrder = pageContext.sortOrder,
        totalCount = pageContext.totalCount,
        hasMoreRows = pageContext.hasMoreRows,
        searchColumns = pageContext.searchColumns
    )
}

/**
 * Converts one form's details with the same fallbacks as the list converters, so missing fields
 * get identical values whether a form comes from a list or from its details.
 */
fun NetworkSignFormDetailsResponse.asDomainSignFormResponse(): DomainSignForm {
    return DomainSignForm(
        createdTime = details.createdTime ?: -1,
        responseCount = details.responseCount ?: 50,
        formStatus = getSignFormStatus(details.formStatus) ?: SignFormStatus.INACTIVE,
        allowContinueSigning = details.allowContinueSigning ?: false,
        verificationType = details.verificationType ?: SignFormAuthentication.NONE,
        maxUsageLimit = details.maxUsageLimit ?: -1,
        formLink = details.formLink ?: "",
        templateName = details.templateName ?: "",
        modifiedTime = details.modifiedTime ?: -1,
        restrictUsageLimit = details.restrictUsageLimit ?: false,
        templateId = details.templateId ?: "",
        ownerFirstName = details.ownerFirstName ?: "",
        validity = details.validity ?: -1,
        blockDuplicateSubmission = details.blockDuplicateSubmission ?: false,
        formName = details.formName ?: "",
        verifyEmail = details.verifyEmail ?: false,
        isExpiring = details.isExpiring ?: false,
        senderEmail = details.senderEmail ?: "",
        ownerLastName = details.ownerLastName ?: "",
        signFormId = details.signFormId ?: ""
    )
}
