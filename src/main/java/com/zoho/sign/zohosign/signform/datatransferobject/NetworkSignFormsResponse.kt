/*
 * Carries one page of sign forms from "signforms" with its "page_context" paging data, and extends
 * NetworkBaseResponse.
 */
package com.zoho.sign.zohosign.signform.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.NetworkBaseResponse

/**
 * Both properties stay null when their key is absent, so callers must null-check them.
 */
@Keep
data class NetworkSignFormsResponse(
    @SerializedName("signforms")
    @Expose
    var signFormList: List<NetworkSignForm>? = null,

    @SerializedName("page_context")
    @Expose
    val pageContext: NetworkPageContext? = null
) : NetworkBaseResponse()
