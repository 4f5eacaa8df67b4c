/*
 * Describes the outcome of an API call as a status plus an optional message, exception, payload
 * and API name. Factory helpers fill only the fields each status uses.
 */
package com.zoho.sign.sdk.network

import androidx.annotation.Keep
import com.zoho.sign.sdk.exception.ZSSDKFailureException

@Keep
data class NetworkState(
    val status: NetworkStatus,
    val errorCode: Int = -1,
    val message: String = "",
    val signSDKException: ZSSDKFailureException = ZSSDKFailureException(),
    val data: Any? = null,
    val apiName: String = ""
){
    /**
     * The shared constants carry no apiName; use the factory functions when a state must be tagged
     * with the API it belongs to.
     */
    companion object {
        val LOADED = NetworkState(NetworkStatus.SUCCESS)
        val NO_INTERNET = NetworkState(NetworkStatus.NO_INTERNET)
        val LOADING = NetworkState(NetworkStatus.LOADING)
        val NONE = NetworkState(NetworkStatus.NONE)

        /**
         * Leaves errorCode at -1 and message empty; failure details travel in signSDKException.
         */
        fun error(signSDKException: ZSSDKFailureException, apiName:String = "", data:Any? = null): NetworkState {
            return NetworkState(NetworkStatus.FAILED, signSDKException = signSDKException, data = data, apiName = apiName)
        }

        fun loading(message: String = "", apiName: String = ""): NetworkState {
            return NetworkState(NetworkStatus.LOADING, message = message, apiName = apiName)
        }

        fun noNetwork(apiName: String): NetworkState {
            return NetworkState(NetworkStatus.NO_INTERNET, apiName = apiName)
        }

        fun success(message: String = "", apiName: String = "", data: Any? = null): NetworkState {
            return NetworkState(NetworkStatus.SUCCESS, message = message, data = data, apiName = apiName)
        }
    }
}
