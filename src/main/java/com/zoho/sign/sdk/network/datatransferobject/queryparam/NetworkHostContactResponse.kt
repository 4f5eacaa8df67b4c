package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignSDKApiResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkUserContact
import com.google.gson.annotations.SerializedName as c_2

/**
 * Contacts default to an empty list when the object is built without them.
 */
@Keep
data class NetworkHostContactResponse(@c_2("hosts") val contacts: List<NetworkUserContact> = mutableListOf()) : NetworkSignSDKApiResponse()
