/*
 * States a network operation reports: in progress, succeeded or failed.
 */
package com.zoho.sign.sdk.network

import androidx.annotation.Keep

@Keep
enum class Status {
    LOADING,
    SUCCESS,
    FAILED
}
