/*
 * Gives the two outcomes a SignApiResponse can report in apiResponseStatus.
 */
package com.zoho.sign.zohosign.rest

import androidx.annotation.Keep

@Keep
enum class SignResponseResult {
    SUCCESS,
    FAILURE
}
