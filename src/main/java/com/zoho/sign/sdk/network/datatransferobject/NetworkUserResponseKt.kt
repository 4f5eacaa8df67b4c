/*
 * Converts the user part of a network response into two shapes: a domain user for use in memory
 * and a database user for storage, each built by copying fields one to one. Both user converters
 * walk the nested user the same way. They copy its top-level fields, hand its profile to the
 * matching NetworkProfile converter further down, and rebuild the user profile and feature blocks
 * inline. The two results differ in what they keep: the database user has no organizations, and
 * its user profile drops signature, initial and stamp.
 */
package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentPermission
import com.zoho.sign.sdk.network.domainmodel.DomainFeatures
import com.zoho.sign.sdk.network.domainmodel.DomainOrganization
import com.zoho.sign.sdk.network.domainmodel.DomainPermissions
import com.zoho.sign.sdk.network.domainmodel.DomainProfile
import com.zoho.sign.sdk.network.domainmodel.DomainTemplatePermission
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.network.domainmodel.DomainUserProfile
import com.zoho.sign.sdk.profile.entity.DatabaseDocumentPermission
import com.zoho.sign.sdk.profile.entity.DatabaseFeatures
import com.zoho.sign.sdk.profile.entity.DatabasePermissions
import com.zoho.sign.sdk.profile.entity.DatabaseProfile
import com.zoho.sign.sdk.profile.entity.DatabaseTemplatePermission
import com.zoho.sign.sdk.profile.entity.DatabaseUser
import com.zoho.sign.sdk.profile.entity.DatabaseUserProfile

/**
 * Returns null when the response carries no user object, so callers must handle a missing user. A
 * missing user profile becomes an empty DomainUserProfile() rather than null, while missing
 * features or organizations stay null; for example, a user with a profile block but no features
 * block yields a DomainUser whose features is null and whose userProfile holds the network values.
 * Organizations are mapped in order, one DomainOrganization per network item.
 */
internal fun NetworkUserResponse.asDomainModel(): DomainUser? {
    // let runs the mapping only when user is non-null; otherwise the whole function returns null
    // without building anything.
    return user?.let {
        // Fields are copied unchanged; the network names IAMPhotoUrl, ZSOID and ZUID map to the
        // lower-camel domain names.
        DomainUser(
            userEmail = it.userEmail,
            paymentUrl = it.paymentUrl,
            iamPhotoUrl = it.IAMPhotoUrl,
            logoUrl = it.logoUrl,
            isOwner = it.isOwner,
            licenseType = it.licenseType,
            branding = it.branding,
            lastName = it.lastName,
            language = it.language,
            zsoid = it.ZSOID,
            isAdmin = it.isAdmin,
            accountId = it.accountId,
            userId = it.userId,
            documentsUsed = it.documentsUsed,
            photoUrl = it.photoUrl,
            noOfDocuments = it.noOfDocuments,
            zuid = it.ZUID,
            firstName = it.firstName,
            profile = it.profile?.asDomainModel(),
            userProfile = it.userProfile?.let { networkUserProfile ->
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
                    timeZone = networkUserProfile.timeZone
                )
            } ?: DomainUserProfile(),
            features = it.features?.let { networkFeatures ->
                DomainFeatures(
                    reports = networkFeatures.reports,
                    bulkSend = networkFeatures.bulkSend,
                    inPersonSigning = networkFeatures.inPersonSigning,
                    templates = networkFeatures.templates,
                    signForms = networkFeatures.signForms,
                    branding = networkFeatures.branding,
                    approver = networkFeatures.approver,
                    witnessSigning = networkFeatures.witnessSigning,
                    managesRecipients = networkFeatures.managesRecipients,
                    isAttachmentFieldEnabled = networkFeatures.isAttachmentFieldEnabled,
                    isPaymentFieldEnabled = networkFeatures.isPaymentFieldEnabled
                )
            },
            organizations = it.organizations?.map { networkOrganizationsItem ->
                DomainOrganization(
                    isAdmin = networkOrganizationsItem.isAdmin,
                    createdTime = networkOrganizationsItem.createdTime,
                    orgId = networkOrganizationsItem.orgId,
                    licenseType = networkOrganizationsItem.licenseType,
                    orgName = networkOrganizationsItem.orgName,
                    isDefault = networkOrganizationsItem.isDefault,
                    planId = networkOrganizationsItem.planId,
                    planName = networkOrganizationsItem.planName
                )
            }
        )
    }
}

/**
 * Builds the storage form of the user and returns null when the response has no user. It mirrors
 * asDomainModel but leaves out organizations entirely and copies only seven user profile fields,
 * so signature, initial and stamp are not stored. A missing user profile still becomes an empty
 * DatabaseUserProfile(), and missing features stay null. A change to the network user shape has to
 * be made in both converters.
 */
internal fun NetworkUserResponse.asDatabaseModel(): DatabaseUser? {
    return user?.let {
        // Unlike the domain form, the ZUID field keeps its upper-case name here.
        DatabaseUser(
            userEmail = it.userEmail,
            paymentUrl = it.paymentUrl,
            iamPhotoUrl = it.IAMPhotoUrl,
            logoUrl = it.logoUrl,
            isOwner = it.isOwner,
            licenseType = it.licenseType,
            branding = it.branding,
            lastName = it.lastName,
            language = it.language,
            zsoid = it.ZSOID,
            isAdmin = it.isAdmin,
            accountId = it.accountId,
            userId = it.userId,
            documentsUsed = it.documentsUsed,
            photoUrl = it.photoUrl,
            noOfDocuments = it.noOfDocuments,
            ZUID = it.ZUID,
            firstName = it.firstName,
            profile = it.profile?.asDatabaseModel(),
            userProfile = it.userProfile?.let { networkUserProfile ->
                DatabaseUserProfile(
                    email = networkUserProfile.email,
                    firstName = networkUserProfile.firstName,
                    lastName = networkUserProfile.lastName,
                    jobTitle = networkUserProfile.jobTitle,
                    company = networkUserProfile.company,
                    dateFormat = networkUserProfile.dateFormat,
                    timeZone = networkUserProfile.timeZone
                )
            } ?: DatabaseUserProfile(),
            features = it.features?.let { networkFeatures ->
                DatabaseFeatures(
                    reports = networkFeatures.reports,
                    bulkSend = networkFeatures.bulkSend,
                    inPersonSigning = networkFeatures.inPersonSigning,
                    templates = networkFeatures.templates,
                    signForms = networkFeatures.signForms,
                    branding = networkFeatures.branding,
                    approver = networkFeatures.approver,
                    witnessSigning = networkFeatures.witnessSigning,
                    managesRecipients = networkFeatures.managesRecipients,
                    isAttachmentFieldEnabled = networkFeatures.isAttachmentFieldEnabled,
                    isPaymentFieldEnabled = networkFeatures.isPaymentFieldEnabled
                )
            },
        )
    }
}

/**
 * Builds a DatabaseProfile from the network profile on every call, so the nullable return type
 * never yields null from this function. Permissions become null when the network has none, and
 * within them each of the document and template blocks is null when absent.
 */
internal fun NetworkProfile.asDatabaseModel(): DatabaseProfile? {
    // Document permission flags pass through orDefault(), while template permission flags are
    // copied as they are. For a document block whose send value is missing, send therefore holds
    // whatever orDefault() gives rather than the raw network value.
    return DatabaseProfile(
        description = description,
        isDefault = isDefault,
        profileId = profileId,
        profileName = profileName,
        permissions = permissions?.let { permissions ->
            DatabasePermissions(
                documentsPermission = permissions.documentsPermission?.let { documentsPermission ->
                    DatabaseDocumentPermission(
                        correct = documentsPermission.correct.orDefault(),
                        delete = documentsPermission.delete.orDefault(),
                        draft = documentsPermission.draft.orDefault(),
                        send = documentsPermission.send.orDefault()
                    )
                },
                templatesPermission = permissions.templatesPermission?.let { templatesPermission ->
                    DatabaseTemplatePermission(
                        create = templatesPermission.create,
                        delete = templatesPermission.delete,
                        documentDraft = templatesPermission.documentDraft,
                        documentSend = templatesPermission.documentSend,
                        modify = templatesPermission.modify
                    )
                }
            )
        }
    )
}

/**
 * Same mapping as the database profile converter above, but producing domain types, and it
 * likewise returns an object on every call. The two need to be kept in step so stored and
 * in-memory profiles match.
 */
internal fun NetworkProfile.asDomainModel(): DomainProfile? {
    // Example: a network profile whose permissions have a documentsPermission but no
    // templatesPermission yields DomainPermissions with a document permission object and a null
    // templatesPermission.
    return DomainProfile(
        description = description,
        isDefault = isDefault,
        profileId = profileId,
        profileName = profileName,
        permissions = permissions?.let { permissions ->
            DomainPermissions(
                documentsPermission = permissions.documentsPermission?.let { documentsPermission ->
                    DomainDocumentPermission(
                        correct = documentsPermission.correct.orDefault(),
                        delete = documentsPermission.delete.orDefault(),
                        draft = documentsPermission.draft.orDefault(),
                        send = documentsPermission.send.orDefault()
                    )
                },
                templatesPermission = permissions.templatesPermission?.let { templatesPermission ->
                    DomainTemplatePermission(
                        create = templatesPermission.create,
                        delete = templatesPermission.delete,
                        documentDraft = templatesPermission.documentDraft,
                        documentSend = templatesPermission.documentSend,
                        modify = templatesPermission.modify
                    )
                }
            )
        }
    )
}
