/*
 * Copies the response's data string, null included, into a DomainZiaHighlightResponse without
 * changing it.
 */
@file:JvmName("NetworkZiaHighlightResponseKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainZiaHighlightResponse

fun NetworkZiaHighlightResponse.asDomainModel(): DomainZiaHighlightResponse {
    return DomainZiaHighlightResponse(
        data
    )
}
