/*
 * Holds a response whose requests key maps onto a single non-null Request, alongside the
 * BaseResponse fields.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.sign.zohosign.model.Request
import me.BaseResponse

@Keep
data class NetworkRequestResponse(
    @Expose
    @SerializedName("requests")
    var request: Request
) : BaseResponse()
