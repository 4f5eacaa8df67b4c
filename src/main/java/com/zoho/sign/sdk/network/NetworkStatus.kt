/*
 * Lists the statuses a NetworkState can carry.
 */
package com.zoho.sign.sdk.network

import androidx.annotation.Keep

@Keep
enum class NetworkStatus {
    LOADING,
    SUCCESS,
    FAILED,
    NO_INTERNET,
    NONE
}
