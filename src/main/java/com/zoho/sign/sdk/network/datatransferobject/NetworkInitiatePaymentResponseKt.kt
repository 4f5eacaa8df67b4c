/*
 * Maps a payment-start reply to its domain form, copying both fields; when data is absent, both
 * domain fields come out null rather than throwing.
 */
@file:JvmName("NetworkInitiatePaymentResponseKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainInitiatePayment

internal fun NetworkInitiatePaymentResponse.asDomainModel(): DomainInitiatePayment =
    DomainInitiatePayment(
        hostedPageId = paymentResponse?.hostedPageId,
        paymentUrl = paymentResponse?.paymentUrl
    )
