/*
 * Maps the OTP network response to its domain model by copying transactionId unchanged, so a null
 * stays null.
 */
@file:JvmName("NetworkUanatacaOrInfocertOtpResponseKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainUanatacaOrInfocertOTP

internal fun NetworkUanatacaOrInfocertOtpResponse.asDomainModel(): DomainUanatacaOrInfocertOTP{
    return DomainUanatacaOrInfocertOTP(
        transactionId = this.transactionId
    )
}
