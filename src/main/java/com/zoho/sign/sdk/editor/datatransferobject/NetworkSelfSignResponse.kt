/*
 * Without name annotations, Gson matches JSON keys to these exact property names, such as
 * errorCode.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep

@Keep
data class NetworkSelfSignResponse(val code: Int = 0, val message: String = "", val status: String = "", val errorCode: Int = 0)
