package com.zoho.sign.zohosign.search.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * All five columns default to null, so an empty instance holds no column values.
 */
@Keep
data class RequestSearchColumnsResponseBody(

    @c_2("request_name")
    var requestName: String? = null,

    @c_2("folder_name")
    var folderName: String? = null,

    @c_2("request_type_name")
    var requestTypeName: String? = null,

    @c_2("owner_email")
    var ownerEmail: String? = null,

    @c_2("recipient_email")
    var recipientEmail: String? = null

)
