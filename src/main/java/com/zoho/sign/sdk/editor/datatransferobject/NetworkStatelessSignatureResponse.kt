/*
 * Holds the stateless signature read from the "stateless_signature" JSON key, or null if that key
 * is absent.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import lc.f_2

/**
 * Keeps the class and its field from being removed or renamed by code shrinking, which Gson's
 * reflection relies on.
 */
@Keep
data class NetworkStatelessSignatureResponse(
    @SerializedName("stateless_signature") var statelessSignature: StatelessSignature? = null
) : f_2()
