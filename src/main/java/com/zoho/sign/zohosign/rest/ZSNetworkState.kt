/*
 * Describes one step of a network call: a status, plus an error code, message, failure, payload
 * and API name where they apply. Callers get instances through the Factory companion, which builds
 * one kind for each case.
 */
package com.zoho.sign.zohosign.rest

import androidx.annotation.Keep
import exception.FailureException

@Keep
data class ZSNetworkState(
    val status: ZSNetworkStatus, val errorCode: Int = -1, val message: String = "",
    val failureException: FailureException = FailureException(), val data: Any? = null,
    val apiName: String = ""
) {

    companion object Factory {
        /**
         * These two objects are shared, so loading() and loaded() return the same instance on
         * every call, with an empty message and apiName.
         */
        private val LOADING = ZSNetworkState(ZSNetworkStatus.LOADING)
        private val LOADED = ZSNetworkState(ZSNetworkStatus.SUCCESS)

        fun loading(): ZSNetworkState {
            return LOADING
        }

        fun loadingWithMessage(message: String = "", apiName: String = ""): ZSNetworkState {
            return ZSNetworkState(ZSNetworkStatus.LOADING, message = message, apiName = apiName)
        }

        fun loaded(): ZSNetworkState {
            return LOADED
        }

        /**
         * Unlike loaded(), this builds a new SUCCESS state that carries the given message, data
         * and apiName.
         */
        fun success(message: String = "", apiName: String = "", data: Any? = null): ZSNetworkState {
            return ZSNetworkState(
                ZSNetworkStatus.SUCCESS,
                message = message,
                data = data,
                apiName = apiName
            )
        }

        /**
         * The message stays empty and errorCode stays -1, so the failure details exist only in
         * failureException.
         */
        fun failed(exception: FailureException, apiName: String = ""): ZSNetworkState {
            return ZSNetworkState(
                ZSNetworkStatus.FAILED, failureException = exception,
                apiName = apiName
            )
        }

    }
}
