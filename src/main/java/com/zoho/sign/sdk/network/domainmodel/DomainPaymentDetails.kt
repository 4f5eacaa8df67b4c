/*
 * Carries a payment's status, amount and gateway transaction id as read-only strings, and compares
 * instances by value through hand-written equals and hashCode.
 */
package com.zoho.sign.sdk.network.domainmodel

class DomainPaymentDetails(
    val paymentStatus: String,
    val paymentAmount:String,
    val gatewayTransactionId: String
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DomainPaymentDetails

        if (paymentStatus != other.paymentStatus) return false
        if (paymentAmount != other.paymentAmount) return false
        if (gatewayTransactionId != other.gatewayTransactionId) return false

        return true
    }

    /**
     * Folds the three field hashes together with multiplier 31, over the same fields equals
     * compares, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = paymentStatus.hashCode()
        result = 31 * result + paymentAmount.hashCode()
        result = 31 * result + gatewayTransactionId.hashCode()
        return result
    }
}
