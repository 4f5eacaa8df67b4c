/*
 * Holds the in-progress and my-pending request counts from the request_count JSON object.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both counts are non-null Ints, mapped from the keys inprogress and my_pending.
 */
data class RequestCount(
    @Expose
    @SerializedName("inprogress")
    var inprogress: Int,
    @Expose
    @SerializedName("my_pending")
    var my_pending : Int
)
