/*
 * Holds on/off flags for account features. The attachment and payment flags have no default, so
 * every construction must supply them; all other flags start false.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainFeatures(
    var reports: Boolean = false,
    var bulkSend: Boolean = false,
    var inPersonSigning: Boolean = false,
    var templates: Boolean = false,
    var signForms: Boolean = false,
    var branding: Boolean = false,
    var approver: Boolean = false,
    var witnessSigning: Boolean = false,
    var managesRecipients: Boolean = false,
    var isAttachmentFieldEnabled: Boolean,
    var isPaymentFieldEnabled: Boolean
)
