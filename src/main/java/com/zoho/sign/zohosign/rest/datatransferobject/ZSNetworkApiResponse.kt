/*
 * Serves as the base response for Gson, with the API's code, message and status. The class is open
 * so that responses such as NetworkAppDetailsResponse can add their own fields.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * errorCode is read from the JSON key code and defaults to 0, while message and status default to
 * empty strings.
 */
@Keep
open class ZSNetworkApiResponse(@SerializedName("code")
                                @Expose
                                var errorCode: Int = 0,
                                @SerializedName("message")
                                @Expose
                                var message: String = "",
                                @SerializedName("status")
                                @Expose
                                var status: String = "") {
}
