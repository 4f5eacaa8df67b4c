/*
 * Describes one supported plan as read from JSON: a display name, an iOS plan code, a plan code
 * and a platform string. Every field is nullable, and unlike the response classes here this one
 * does not extend ZSNetworkApiResponse.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

@Keep
data class NetworkSupportedPlan(
        @ExposedField
        @JsonKeyName("displayName")
        val displayName: String?,
        @ExposedField
        @JsonKeyName("iosplanCode")
        val iosPlanCode: String?,
        @ExposedField
        @JsonKeyName("planCode")
        val planCode: String?,
        @ExposedField
        @JsonKeyName("platform")
        val platform: String?,
)
