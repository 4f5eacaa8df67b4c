/*
 * Carries a subscription reply's result string, read from the "result" key.
 */
package com.zoho.sign.zohosign.model

import androidx.annotation.Keep
import me.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Kept through code shrinking so the reflective field mapping survives.
 */
@Keep
data class SubscriptionResponse(@SerializedName("result")
                  @Expose
                  val result: String) : BaseResponse(){
    companion object{
        /**
         * Value of result that reports success; the next constant is the failure counterpart.
         */
        const val RESULT_SUCCESS = "success"
        const val RESULT_FAILURE = "failure"
    }
}
