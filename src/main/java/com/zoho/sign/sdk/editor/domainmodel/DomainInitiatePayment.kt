/*
 * Carries a payment's hosted page id and payment URL, both nullable.
 */
package com.zoho.sign.sdk.editor.domainmodel

import androidx.annotation.Keep

@Keep
internal data class DomainInitiatePayment(
    var hostedPageId: String?= null,
    var paymentUrl: String?= null
)
