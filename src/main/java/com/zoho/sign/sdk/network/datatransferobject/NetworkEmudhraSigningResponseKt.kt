/*
 * Converts the network signing reply into its domain model, flattening the nested QR code and
 * passing each string through nullToEmpty.
 */
@file:JvmName("NetworkEmudhraSigningResponseKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.sdk.network.domainmodel.DomainEmudhraData

fun NetworkEmudhraSigningResponse.asDomainModel(): DomainEmudhraData? {
    // A missing data block gives no domain model, while a present block with missing fields still
    // gives one.
    if (emudhraResponseData == null) return null
    return DomainEmudhraData(
        transactionReference = emudhraResponseData?.transactionReference.nullToEmpty(),
        redirectUrl = emudhraResponseData?.redirectUrl.nullToEmpty(),
        payload = emudhraResponseData?.qrCode?.payload.nullToEmpty(),
        otp = emudhraResponseData?.qrCode?.otp.nullToEmpty(),
        expiresAt = emudhraResponseData?.expiresAt.nullToEmpty()
    )
}
