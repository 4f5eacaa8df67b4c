/*
 * Holds an optional stateless_auth string, which is null unless set.
 */
package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatelessSignature(@SerializedName("stateless_auth")var statelessAuth: String?=null)
