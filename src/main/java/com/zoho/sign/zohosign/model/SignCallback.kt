/*
 * Adapts Retrofit's callback to two abstract hooks, onSuccess and onError, for calls returning
 * SignResponse. A response that passes isValidResponse goes to onSuccess unwrapped; otherwise the
 * error body, if JSON, is read and handed to errorMessage and errorCode to build the onError
 * arguments. Transport failures reach onError with code -1, except FatalException, which is
 * rethrown.
 */
package com.zoho.sign.zohosign.model

import com.zoho.sign.zohosign.R
import com.zoho.sign.zohosign.util.SignDelegate

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import network.errorCode
import network.errorMessage
import network.isValidResponse
import network.signResponse

import errors.FatalException

abstract class SignCallback<T> : Callback<SignResponse<T>> {

    var response: Response<SignResponse<T>>? = null

    override fun onResponse(call: Call<SignResponse<T>>, response: Response<SignResponse<T>>) {
        // Stored before dispatch so onSuccess and onError can read the raw Response.
        this.response = response
        if (response.isValidResponse()) {
            onSuccess(response.signResponse())
        } else {
            // Stays null for non-JSON bodies, so errorMessage and errorCode then receive null.
            var responseStr: String? = null
            // The error body is only read when it is JSON
            if (response.errorBody()?.contentType().toString().contains("json")) {
                // string() consumes the body, so it is read once here and the same text feeds both
                // calls below.
                responseStr = response.errorBody()?.string()
            }
            onError(
                response.errorMessage(responseStr),
                response.errorCode(responseStr)
            )
        }
    }

    override fun onFailure(call: Call<SignResponse<T>>, t: Throwable) {
        if(t is FatalException){
            // Not reported through onError; it leaves the callback as a thrown exception.
            throw t
        }else{
            // -1 marks a failure with no HTTP response; a string resource is used when the
            // throwable has no message.
            onError(
                t.localizedMessage ?: SignDelegate.getInstance().getString(R.string.zsign_account_account_name),
                -1
            )
        }
    }

    abstract fun onSuccess(response: SignResponse<T>)
    abstract fun onError(errorMessage: String, errorCode: Int)

}
