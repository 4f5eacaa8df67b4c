/*
 * Holds the current plan details as read from JSON.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * The Gson annotations are imported under short aliases. iosPlanCode reads the iosplanCode key,
 * and every field is nullable.
 */
@Keep
data class NetworkCurrentPlan(
    @c_2("displayName") @a_2 val displayName: String?,
    @c_2("iosplanCode") @a_2 val iosPlanCode: String?,
    @c_2("planCode") @a_2 val planCode: String?,
    @c_2("source") @a_2 val source: String?
)
