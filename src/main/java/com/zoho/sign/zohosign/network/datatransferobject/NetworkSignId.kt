package com.zoho.sign.zohosign.network.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * signId, inPersonName and myHostSignStatus are non-null with no defaults. The other three may be
 * null.
 */
@Keep
data class NetworkSignId(

    @a_2
    @c_2("sign_id")
    var signId: String,

    @a_2
    @c_2("in_person_name")
    var inPersonName: String,

    @a_2
    @c_2("in_person_email")
    var inPersonEmail: String?,

    @a_2
    @c_2("my_host_sign_status")
    var myHostSignStatus: String,

    @a_2
    @c_2("received_request_host_id")
    var myRequestHostId: String?,

    @a_2
    @c_2("private_notes")
    var privateNotes: String?,

    )
