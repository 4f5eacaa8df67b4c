/*
 * Carries the list of host entries returned by host verification.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep

@Keep
internal data class NetworkSignHostVerificationResponse(
    val hosts: List<NetworkHost> = emptyList()
):NetworkSignSDKApiResponse()
