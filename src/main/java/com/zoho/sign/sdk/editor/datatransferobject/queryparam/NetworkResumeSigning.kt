/*
 * Request body pairing resume-signing data with a cloud provider id; extends f_2.
 */
package com.zoho.sign.sdk.editor.datatransferobject.queryparam

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import lc.f_2

/**
 * cloudProviderId is a non-null Int defaulting to -1, so the key is never null.
 */
@Keep
data class NetworkResumeSigning(

    @SerializedName("data")
    var data: NetworkResumeSigningData? = null,

    @SerializedName("cloud_provider_id")
    var cloudProviderId: Int = -1

) : f_2()
