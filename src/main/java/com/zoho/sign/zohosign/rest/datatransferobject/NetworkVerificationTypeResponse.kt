/*
 * Reads the JSON object under the actions key into a single Request, kept in the field named
 * request.
 */
package com.zoho.sign.zohosign.rest.datatransferobject

import androidx.annotation.Keep

import com.zoho.sign.zohosign.model.Request

import me.n_2

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NetworkVerificationTypeResponse(
    @a_2
    @c_2("actions")
    var request: Request,
):n_2()
