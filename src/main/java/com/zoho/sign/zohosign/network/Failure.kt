/*
 * Wraps a SignException as the failed outcome of a ZSResponse.
 */
package com.zoho.sign.zohosign.network

import com.zoho.sign.zohosign.util.SignException

data class Failure<T>(val e: SignException) : ZSResponse<T>()
