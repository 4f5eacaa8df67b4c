package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * NetworkDataTransferObject
 * */
@Keep
open class ZSNetworkApiResponse(

    @field:Expose
    @SerializedName("code")
    var errorCode: Int = 0,
    @field:Expose
    @SerializedName("message")
    var message : String = "",
    @field:Expose
    @SerializedName("status")
    var status : String = ""

)
