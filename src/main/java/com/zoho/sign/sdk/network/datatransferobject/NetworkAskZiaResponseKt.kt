/*
 * Converts the Zia response into its domain form.
 */
@file:JvmName("NetworkAskZiaResponseKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainAskZiaResponse

/**
 * Only data is copied, and a null data stays null.
 */
fun NetworkAskZiaResponse.asDomainModel():DomainAskZiaResponse{
    return DomainAskZiaResponse(data = data)
}
