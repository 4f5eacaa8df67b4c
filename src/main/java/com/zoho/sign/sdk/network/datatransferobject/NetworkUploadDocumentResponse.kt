package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import uc.a_2
import uc.c_2

/**
 * documents defaults to null, but both asDomain mappers require it to be set.
 */
@Keep
data class NetworkUploadDocumentResponse(
    @a_2
    @c_2("documents")
    val documents: NetworkUploadDocument? = null
) : NetworkSignSDKApiResponse()
