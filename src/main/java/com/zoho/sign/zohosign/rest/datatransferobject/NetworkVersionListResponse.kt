/*
 * Maps the versions array of a JSON response to a list of NetworkVersions, or null.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep

import me.n_2

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NetworkVersionListResponse(
    @a_2
    @c_2("versions")
    val versions: List<NetworkVersions>? = null,
):n_2()
