/*
 * Holds the sign_url value from a JSON response body; signUrl is null when that key is missing.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep

import me.n_2

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep

data class NetworkSigningUrlResponse(
    @a_2
    @c_2("sign_url")
    var signUrl: String? = null,
):n_2()
