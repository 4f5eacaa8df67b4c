/*
 * Carries one recipient's signing options: mutable flags, an integer attachment visibility setting
 * and three redirection URLs for signing, declining and skipping.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

/**
 * Among the Boolean fields, only isFreeLicense defaults to true; every other flag starts false,
 * and the visibility setting starts at 0.
 */
@Keep
data class DomainRecipientExperience (
    var isAssignToSomeOneElseEnabled : Boolean = false,
    var isSkipSigningEnabled : Boolean = false,
    var isDownloadDocumentEnabled : Boolean = false,
    var isEmailDocumentEnabled : Boolean = false,
    var recipientAttachmentVisibilityConfig : Int = 0,
    var isRedirectionAllowed : Boolean = false,
    var signingDocumentRedirectionUrl : String = "",
    var decliningDocumentRedirectionUrl : String = "",
    var skippingDocumentRedirectionUrl : String = "",
    var isFreeLicense:Boolean = true,
    var appendRequestId:Boolean = false,
    var appendActionId:Boolean = false

    )
