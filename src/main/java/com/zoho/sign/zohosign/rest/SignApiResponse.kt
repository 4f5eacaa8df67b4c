/*
 * Carries a call's status with a nullable payload and a nullable failure; callers check
 * apiResponseStatus before reading either.
 */
package com.zoho.sign.zohosign.rest

import androidx.annotation.Keep

import com.zoho.sign.zohosign.model.SignResponse

import failure.FailureResponse

@Keep
data class SignApiResponse<T>(
    val apiResponseStatus: SignResponseResult,
    val response: SignResponse<T>?,
    val exception: FailureResponse?
)
