/*
 * Maps a parsed account response into DomainAccountDetails, copying the account fields directly
 * and converting each NetworkUser into a DomainUser field by field. Nested profile and features
 * become null when absent, while a missing userProfile becomes a default DomainUserProfile.
 */
package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainAccountDetails
import com.zoho.sign.sdk.network.domainmodel.DomainFeatures
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.network.domainmodel.DomainUserProfile

fun NetworkAccountDetailsResponse.asDomainModel(): DomainAccountDetails {
    // A null users list and an empty one both yield a new empty list, so the domain model never
    // holds null users; two network users, for example, give two DomainUser entries in the same
    // order.
    return DomainAccountDetails(
        accountId = this.accounts.accountId,
        legalAgreement = this.accounts.legalAgreement,
        users = if (this.accounts.users.isNullOrEmpty()) arrayListOf() else this.accounts.users!!.map {
            // Most properties copy over under the same name. IAMPhotoUrl, ZSOID and ZUID move to
            // camel-case names, and profile goes through its own asDomainModel via a safe call.
            DomainUser(
                userEmail = it.userEmail,
                paymentUrl= it.paymentUrl,
                iamPhotoUrl = it.IAMPhotoUrl,
                logoUrl = it.logoUrl,
                isOwner  = it.isOwner,
                licenseType = it.licenseType,
                branding = it.branding,
                lastName = it.lastName,
                language = it.language,
                zsoid  = it.ZSOID,
                isAdmin = it.isAdmin,
                accountId= it.accountId,
                userId = it.userId,
                documentsUsed = it.documentsUsed,
                photoUrl = it.photoUrl,
                noOfDocuments = it.noOfDocuments,
                zuid = it.ZUID,
                firstName = it.firstName,
                profile = it.profile?.asDomainModel(),
                userProfile = if (it.userProfile == null) {
                    // An absent userProfile yields a DomainUserProfile with its defaults rather
                    // than null.
                    DomainUserProfile()
                } else {
                    // This branch runs only when userProfile was non-null, and it copies ten
                    // fields across.
                    DomainUserProfile(
                        signature = it.userProfile!!.signature,
                        initial = it.userProfile!!.initial,
                        stamp = it.userProfile!!.stamp,
                        email = it.userProfile!!.email,
                        firstName = it.userProfile!!.firstName,
                        lastName = it.userProfile!!.lastName,
                        jobTitle = it.userProfile!!.jobTitle,
                        company = it.userProfile!!.company,
                        dateFormat = it.userProfile!!.dateFormat,
                        timeZone = it.userProfile!!.timeZone
                    )
                },
                features = it.features?.let { features ->
                    DomainFeatures(
                        reports = features.reports,
                        bulkSend = features.bulkSend,
                        inPersonSigning = features.inPersonSigning,
                        templates = features.templates,
                        branding = features.branding,
                        approver = features.approver,
                        witnessSigning = features.witnessSigning,
                        managesRecipients = features.managesRecipients,
                        isAttachmentFieldEnabled = features.isAttachmentFieldEnabled,
                        isPaymentFieldEnabled = features.isPaymentFieldEnabled
                    )
                }
            )
        }
    )
}
