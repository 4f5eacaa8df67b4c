/*
 * Carries the outcome of one network call as a status plus an optional error code, message,
 * failure exception, payload and API name. The companion provides shared constants for states that
 * need no arguments, and factories that set only the fields each status uses.
 */
package com.zoho.sign.zohosign.network

import androidx.annotation.Keep

import com.zoho.sign.zohosign.util.SignException

@Keep
data class ZSNetworkState(
    val status: NetworkStatus,
    val errorCode: Int = -1,
    val message: String = "",
    val zsFailureException: SignException = SignException(),
    val data: Any? = null,
    val apiName:String=""
) {
    companion object {
        val LOADING = ZSNetworkState(NetworkStatus.LOADING)
        /**
         * LOADED is built with the SUCCESS status, the same one success() sets.
         */
        val LOADED = ZSNetworkState(NetworkStatus.SUCCESS)
        val NO_INTERNET = ZSNetworkState(NetworkStatus.NO_INTERNET)
        val NONE = ZSNetworkState(NetworkStatus.NONE)

        fun success(message: String = "",apiName: String="", data: Any?=null) =
            ZSNetworkState(NetworkStatus.SUCCESS,message=message, data=data,apiName=apiName)

        fun noNetwork(apiName: String) = ZSNetworkState(NetworkStatus.NO_INTERNET, apiName = apiName)

        fun loading(message: String = "", apiName: String="") =
            ZSNetworkState(NetworkStatus.LOADING, message=message,apiName=apiName)

        /**
         * Leaves errorCode at -1 and message empty, so failure details travel only in the
         * exception.
         */
        fun error(zsFailureException: SignException, apiName: String="") = ZSNetworkState(NetworkStatus.FAILED, zsFailureException = zsFailureException, apiName = apiName)
    }
}
