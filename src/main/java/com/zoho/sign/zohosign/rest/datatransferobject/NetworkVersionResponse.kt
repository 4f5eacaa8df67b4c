/*
 * Maps the versions key of a JSON response to one NetworkVersions object rather than a list.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep

import me.n_2

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NetworkVersionResponse(
    @a_2
    @c_2("versions")
    val version: NetworkVersions,
):n_2()
