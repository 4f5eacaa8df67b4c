/*
 * Failed network result carrying the SDK failure exception and, optionally, partial data.
 */
package com.zoho.sign.sdk.network

import com.zoho.sign.sdk.exception.ZSSDKFailureException

data class Failure<out T>(val e: ZSSDKFailureException, val data: T? = null): ZSSDKNetworkResponse<T>()
