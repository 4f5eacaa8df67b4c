package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both counts are mutable, non-null Int values with no defaults.
 */
data class RequestCount(
    @a_2
    @c_2("inprogress")
    var inprogress: Int,
    @a_2
    @c_2("my_pending")
    var my_pending : Int
)
