package com.zoho.sign.zohosign.model

import uc.a_2
import uc.c_2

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
