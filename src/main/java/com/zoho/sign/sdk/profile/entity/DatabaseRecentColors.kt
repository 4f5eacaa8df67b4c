package com.zoho.sign.sdk.profile.entity

import androidx.annotation.Keep

/**
 * @Objective:- Entity file to hold the profile db
 *              properties
 * */
@Keep
data class DatabaseRecentColors(
    val columnNo: Int,
    var profileRecentColorMap: MutableMap<Int, Int>? = null
)
