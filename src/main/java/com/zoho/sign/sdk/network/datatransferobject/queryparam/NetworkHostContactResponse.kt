/*
 * API response whose hosts JSON array is read into contacts, which has an empty-list default; it
 * extends NetworkSignSDKApiResponse.
 */
package com.zoho.sign.sdk.network.datatransferobject.queryparam

import androidx.annotation.Keep
import com.zoho.sign.sdk.network.datatransferobject.NetworkSignSDKApiResponse
import com.zoho.sign.sdk.network.datatransferobject.NetworkUserContact
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkHostContactResponse(@SerializedName("hosts") val contacts: List<NetworkUserContact> = mutableListOf()) : NetworkSignSDKApiResponse()
