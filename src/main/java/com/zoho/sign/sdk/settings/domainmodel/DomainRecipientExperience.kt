/*
 * Carries recipient experience options as mutable values: feature flags, an attachment visibility
 * code and three redirection URLs.
 */
package com.zoho.sign.sdk.settings.domainmodel

import androidx.annotation.Keep

/**
 * With every default applied, all features are off, the URLs are empty and isFreeLicense is true.
 */
@Keep
data class DomainRecipientExperience(
    var isAssignToSomeOneElseEnabled: Boolean = false,
    var isSkipSigningEnabled: Boolean = false,
    var isDownloadDocumentEnabled: Boolean = false,
    var isEmailDocumentEnabled: Boolean = false,
    var recipientAttachmentVisibilityConfig: Int = 0,
    var isRedirectionAllowed: Boolean = false,
    var signingDocumentRedirectionUrl: String = "",
    var decliningDocumentRedirectionUrl: String = "",
    var skippingDocumentRedirectionUrl: String = "",
    var isFreeLicense: Boolean = true
)
