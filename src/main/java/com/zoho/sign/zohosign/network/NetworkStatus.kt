/*
 * Lists network call states; @Keep preserves the names in minified builds.
 */
package com.zoho.sign.zohosign.network

import androidx.annotation.Keep

@Keep
enum class NetworkStatus {
    LOADING,
    SUCCESS,
    FAILED,
    NO_INTERNET,
    NONE
}
