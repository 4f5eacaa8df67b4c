package com.zoho.sign.sdk.creator.datatransferobject

import androidx.annotation.Keep

import network.BaseNetworkResponse

/**
 * Network response model for host verification
 *
 * @property hosts List of host details
 */
@Keep
data class NetworkSignHostVerificationResponse(
    val hosts: List<NetworkHost> = emptyList()
) : BaseNetworkResponse()
