/*
 * Converts a parsed accounts response into DomainCreateAccountDetails by copying values field by
 * field, with no checks or computed values. The one top-level function walks the accounts object
 * and maps its organization list. For each user it builds nested organization, profile,
 * user-profile and feature objects. The only choices concern absent nested objects: a missing user
 * profile becomes a default DomainUserProfile, while a missing profile, features block or
 * organization list stays null. JvmName fixes the class name Java callers use to reach this
 * function.
 */
@file:JvmName("NetworkCreateAccountDetailsResponseKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainCreateAccountDetails
import com.zoho.sign.sdk.network.domainmodel.DomainFeatures
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization
import com.zoho.sign.sdk.network.domainmodel.DomainProfile
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.network.domainmodel.DomainUserProfile

/**
 * accounts, its organizationList and its users are mapped without null checks, and their order is
 * kept. Some names change on the way: each user's IAMPhotoUrl, ZSOID and ZUID become iamPhotoUrl,
 * zsoid and zuid, while the top-level ZSOID keeps its spelling. A user's profile is converted by a
 * separate asDomainModel on its own type. Each user's organizations are mapped the same way as the
 * top-level organization list.
 */
fun NetworkCreateAccountDetailsResponse.asDomainModel(): DomainCreateAccountDetails {
    return DomainCreateAccountDetails(
        createdTime = accounts.createdTime,
        accountId = accounts.accountId,
        organizationList = accounts.organizationList.map { networkOrganization ->
            DomainOrganization(
                isAdmin = networkOrganization.isAdmin,
                createdTime = networkOrganization.createdTime,
                orgId = networkOrganization.orgId,
                licenseType = networkOrganization.licenseType,
                orgName = networkOrganization.orgName,
                isDefault = networkOrganization.isDefault,
                planId = networkOrganization.planId,
                planName = networkOrganization.planName,
            )
        },
        ZSOID = accounts.ZSOID,
        orgName = accounts.orgName,
        users = accounts.users.map { networkUser ->
            DomainUser(
                userEmail = networkUser.userEmail,
                paymentUrl = networkUser.paymentUrl,
                iamPhotoUrl = networkUser.IAMPhotoUrl,
                logoUrl = networkUser.logoUrl,
                isOwner = networkUser.isOwner,
                licenseType = networkUser.licenseType,
                branding = networkUser.branding,
                lastName = networkUser.lastName,
                language = networkUser.language,
                zsoid = networkUser.ZSOID,
                isAdmin = networkUser.isAdmin,
                accountId = networkUser.accountId,
                userId = networkUser.userId,
                documentsUsed = networkUser.documentsUsed,
                photoUrl = networkUser.photoUrl,
                noOfDocuments = networkUser.noOfDocuments,
                zuid = networkUser.ZUID,
                firstName = networkUser.firstName,
                profile = networkUser.profile?.asDomainModel(),
                userProfile = if (networkUser.userProfile == null) {
                    // With no user profile in the response, the user still gets a
                    // DomainUserProfile built from its constructor defaults, so userProfile is
                    // never null here.
                    DomainUserProfile()
                } else {
                    // The !! repeats the null check above; the ten profile values are then copied
                    // one to one.
                    networkUser.userProfile!!.let { networkUserProfile ->
                        DomainUserProfile(
                            signature = networkUserProfile.signature,
                            initial = networkUserProfile.initial,
                            stamp = networkUserProfile.stamp,
                            firstName = networkUserProfile.firstName,
                            lastName = networkUserProfile.lastName,
                            email = networkUserProfile.email,
                            jobTitle = networkUserProfile.jobTitle,
                            company = networkUserProfile.company,
                            dateFormat = networkUserProfile.dateFormat,
                            timeZone = networkUserProfile.timeZone,
                        )
                    }
                },
                features = networkUser.features?.let { features ->
                    DomainFeatures(
                        reports = features.reports,
                        bulkSend = features.bulkSend,
                        inPersonSigning = features.inPersonSigning,
                        templates = features.templates,
                        signForms = features.signForms,
                        branding = features.branding,
                        approver = features.approver,
                        witnessSigning = features.witnessSigning,
                        managesRecipients = features.managesRecipients,
                        isAttachmentFieldEnabled = features.isAttachmentFieldEnabled,
                        isPaymentFieldEnabled = features.isPaymentFieldEnabled,
                    )
                },
                organizations = networkUser.organizations?.map { networkOrganization ->
                    DomainOrganization(
                        isAdmin = networkOrganization.isAdmin,
                        createdTime = networkOrganization.createdTime,
                        orgId = networkOrganization.orgId,
                        licenseType = networkOrganization.licenseType,
                        orgName = networkOrganization.orgName,
                        isDefault = networkOrganization.isDefault,
                        planId = networkOrganization.planId,
                        planName = networkOrganization.planName,
                    )
                }
            )
        }
    )
}
