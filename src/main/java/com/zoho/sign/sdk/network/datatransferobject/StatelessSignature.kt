/*
 * Gson maps the JSON key stateless_auth into this mutable, nullable holder.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatelessSignature(@SerializedName("stateless_auth") var statelessAuth: String? = null)
