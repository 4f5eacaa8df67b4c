package com.zoho.sign.sdk.creator.datatransferobject

import androidx.annotation.Keep

import network.BaseNetworkResponse

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Network response model for fetching a list of request folders
 *
 * @property folders List of request folder details
 */
@Keep
data class NetworkRequestFoldersResponse(
    @field:a_2
    @c_2("folders")
    val folders: List<NetworkRequestFolder> = emptyList()
) : BaseNetworkResponse()
