/*
 * Holds a sign_id with in-person name and email, the host sign status and a nullable
 * my_request_host_id, each bound by Gson to its snake_case JSON key.
 */
package com.zoho.sign.zohosign.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SignId(
    @Expose @SerializedName("sign_id")
    var sign_id: String,
    @Expose @SerializedName("in_person_name")
    var in_person_name: String,
    @Expose @SerializedName("in_person_email")
    var in_person_email: String,
    @Expose @SerializedName("my_host_sign_status")
    var my_host_sign_status: String,
    @Expose @SerializedName("my_request_host_id")
    var my_request_host_id: String?
)
