/*
 * Maps the response's users key to one nullable NetworkUser, which has no default.
 */
package com.zoho.sign.sdk.profile.datatransferobject

import androidx.annotation.Keep
import lc.f_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NetworkUserResponse (
    @c_2("users")
    val user: NetworkUser?
): f_2()
