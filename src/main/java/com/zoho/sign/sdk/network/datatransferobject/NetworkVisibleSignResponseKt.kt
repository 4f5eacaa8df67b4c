/*
 * Maps a visible-sign response to DomainSignerData built from the initial and signature, or
 * returns null when signerData is null.
 */
@file:JvmName("NetworkVisibleSignResponseKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainSignerData

fun NetworkVisibleSignResponse.asDomainModel(): DomainSignerData? {
    return signerData?.let {
        DomainSignerData(
            it.initial,
            it.signature
        )
    }
}
