/*
 * Holds a sign ID and in-person signing details parsed from JSON. inPersonEmail, myRequestHostId
 * and privateNotes may be null, and the other fields are non-null Strings.
 */
package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * myRequestHostId is read from the "received_request_host_id" key, not from a key matching its
 * name.
 */
@Keep
data class NetworkSignId(

    @Expose
    @SerializedName("sign_id")
    var signId: String,

    @Expose
    @SerializedName("in_person_name")
    var inPersonName: String,

    @Expose
    @SerializedName("in_person_email")
    var inPersonEmail: String?,

    @Expose
    @SerializedName("my_host_sign_status")
    var myHostSignStatus: String,

    @Expose
    @SerializedName("received_request_host_id")
    var myRequestHostId: String?,

    @Expose
    @SerializedName("private_notes")
    var privateNotes: String?,

    )
