/*
 * Converts payment details into the database entity, copying each field unchanged; JvmName sets
 * the JVM facade class name to DomainPaymentDetailsKt.
 */
@file:JvmName("DomainPaymentDetailsKt")

package com.zoho.sign.sdk.network.domainmodel

import com.zoho.sign.sdk.profile.entity.DatabasePaymentDetails

fun DomainPaymentDetails.asDatabaseModel(): DatabasePaymentDetails{
    return DatabasePaymentDetails(
        paymentStatus = this.paymentStatus,
        paymentAmount = this.paymentAmount,
        gatewayTransactionId = this.gatewayTransactionId
    )
}
