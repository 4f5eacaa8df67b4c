/*
 * Upload response whose documents object may be null. Both mappers in
 * NetworkUploadDocumentResponseKt dereference it with !!, so they throw when it is absent.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkUploadDocumentResponse(
    @Expose
    @SerializedName("documents")
    val documents: NetworkUploadDocument? = null
) : NetworkSignSDKApiResponse()
