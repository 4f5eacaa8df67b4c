/*
 * Maps a BaseResponse body whose "contacts" JSON array becomes a list of NetworkContact, which is
 * null by default rather than empty.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep

import java.util.ArrayList

import base.BaseResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkContactsResponse(
    @Expose
    @SerializedName("contacts")
    var contacts: ArrayList<NetworkContact>? = null
) : BaseResponse()
