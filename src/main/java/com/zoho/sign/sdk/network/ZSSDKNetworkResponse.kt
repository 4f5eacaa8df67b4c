/*
 * Sealed root of the SDK's network results, covariant in the payload type.
 */
package com.zoho.sign.sdk.network

sealed class ZSSDKNetworkResponse<out T>
