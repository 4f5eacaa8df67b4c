/*
 * Turns a payment details response into either its domain model or its database model, copying
 * status, transaction id and amount unchanged.
 */
@file:JvmName("NetworkPaymentDetailsResponseKt")

package com.zoho.sign.zohosign.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainPaymentDetails
import com.zoho.sign.zohosign.database.model.DatabasePaymentDetails

/**
 * run is reached only through the safe call, so a null paymentDetails returns null instead of an
 * object with empty members.
 */
fun NetworkPaymentDetailsResponse.asDomainModel(): DomainPaymentDetails?{
    return this.paymentDetails?.run {
        DomainPaymentDetails(
            paymentStatus = paymentStatus,
            gatewayTransactionId = gatewayTransactionId,
            paymentAmount = paymentAmount
        )
    }
}

/**
 * Keeps the same null rule as the domain mapping; only the target type differs.
 */
fun NetworkPaymentDetailsResponse.asDatabaseModel(): DatabasePaymentDetails?{
    return this.paymentDetails?.run {
        DatabasePaymentDetails(
            paymentStatus = paymentStatus,
            gatewayTransactionId = gatewayTransactionId,
            paymentAmount = paymentAmount
        )
    }
}
