/*
 * Success result: the payload, with totalCount 0 and an empty message by default.
 */
package com.zoho.sign.sdk.network

data class Success<out T>(val data: T, val totalCount: Int = 0, val message: String = "") :
    ZSSDKNetworkResponse<T>()
