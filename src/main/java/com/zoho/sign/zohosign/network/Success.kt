/*
 * Holds a successful ZSResponse's data, optionally with a total count and message.
 */
package com.zoho.sign.zohosign.network

data class Success<T>(
    val data: T, val totalCount: Int = 0, val message: String = ""
) : ZSResponse<T>()
