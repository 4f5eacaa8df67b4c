/*
 * Holds the on/off feature flags of a stored profile, kept intact by @Keep.
 */
package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

/**
 * Every flag defaults to false except the attachment and payment field flags, which callers must
 * always pass.
 */
@Keep
data class DatabaseFeatures(
    var reports: Boolean = false,
    var bulkSend: Boolean = false,
    var inPersonSigning: Boolean = false,
    var templates: Boolean = false,
    var signForms: Boolean = false,
    var branding: Boolean = false,
    var approver: Boolean = false,
    var witnessSigning: Boolean = false,
    var managesRecipients :Boolean = false,
    var isAttachmentFieldEnabled: Boolean,
    var isPaymentFieldEnabled: Boolean
)
