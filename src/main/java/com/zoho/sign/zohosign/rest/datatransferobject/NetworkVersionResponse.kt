package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep

import me.n_2

import y8.a_2
import y8.c_2

/**
 * Uses the same "versions" tag as the list response, but holds one required NetworkVersions.
 */
@Keep
data class NetworkVersionResponse(
    @a_2
    @c_2("versions")
    val version: NetworkVersions,
):n_2()
