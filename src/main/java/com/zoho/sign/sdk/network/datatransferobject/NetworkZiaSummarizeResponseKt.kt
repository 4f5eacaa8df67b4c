/*
 * Maps a summarize response to DomainZiaSummarizeResponse by passing its summary through
 * unchanged, even when it is null.
 */
@file:JvmName("NetworkZiaSummarizeResponseKt")

package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.network.domainmodel.DomainZiaSummarizeResponse

fun NetworkZiaSummarizeResponse.asDomainModel(): DomainZiaSummarizeResponse {
    return DomainZiaSummarizeResponse(
        summary
    )
}
