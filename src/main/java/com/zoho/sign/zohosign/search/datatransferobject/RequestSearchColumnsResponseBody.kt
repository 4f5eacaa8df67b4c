/*
 * Filter values for a request search, with one nullable string for each searchable field. Every
 * field is null by default.
 */
package com.zoho.sign.zohosign.search.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RequestSearchColumnsResponseBody(

    @SerializedName("request_name")
    var requestName: String? = null,

    @SerializedName("folder_name")
    var folderName: String? = null,

    @SerializedName("request_type_name")
    var requestTypeName: String? = null,

    @SerializedName("owner_email")
    var ownerEmail: String? = null,

    @SerializedName("recipient_email")
    var recipientEmail: String? = null

)
