package com.zoho.sign.sdk.creator.datatransferobject

import androidx.annotation.Keep

import network.BaseNetworkResponse

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Network response model for adding a new folder
 *
 * @property folders The created folder details
 */
@Keep
data class NetworkAddFolderResponse(
    @c_2("folders")
    @field:a_2
    val folders: NetworkRequestFolder? = null
) : BaseNetworkResponse()
