/*
 * Lists the three phases a ZSNetworkState reports: in progress, succeeded or failed.
 */
package com.zoho.sign.zohosign.rest

import androidx.annotation.Keep

@Keep
enum class ZSNetworkStatus {
    LOADING, SUCCESS, FAILED
}
