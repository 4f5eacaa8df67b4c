/*
 * Holds one signing record decoded from JSON, with Gson mapping each snake_case key to a Kotlin
 * property through its SerializedName.
 */
package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The first four properties default to empty strings; myRequestHostId and privateNotes have no
 * default, so Kotlin callers must pass both, and myRequestHostId alone is mutable.
 */
@Keep
data class NetworkSignId (
    @field:SerializedName(


        value = "sign_id")
    @field:Expose public val signId: String?="",

    @field:SerializedName(
        value = "in_person_name")
    @field:Expose public val inPersonName: String?="",

    @field:SerializedName(
        value = "in_person_email")
    @field:Expose public val inPersonEmail: String?="",

    @field:SerializedName(


        value = "my_host_sign_status")
    @field:Expose public val myHostSignStatus: String?="",

    @field:SerializedName(


        value = "received_request_host_id")
    @field:Expose public var myRequestHostId: String?,

    @field:SerializedName(


        value = "private_notes")
    @field:Expose public val privateNotes: String?

)
