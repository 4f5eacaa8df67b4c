/*
 * Maps a BaseResponse body whose "requests" JSON key holds a single Request object, which stays
 * null by default.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep

import com.zoho.sign.zohosign.model.Request

import base.BaseResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkCloneRequestResponse(
    @Expose
    @SerializedName("requests")
    var request: Request? = null
) : BaseResponse()
