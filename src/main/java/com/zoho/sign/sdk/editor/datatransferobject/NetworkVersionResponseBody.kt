/*
 * Models a response whose versions key holds a single NetworkVersions object, and extends f_2.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import lc.f_2

/**
 * version has no default, so callers must always pass it.
 */
@Keep
data class NetworkVersionResponseBody(
    @Expose
    @SerializedName("versions")
    val version: NetworkVersions
) :
    f_2()
