package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as ExposedField
import com.google.gson.annotations.SerializedName as JsonKeyName

/**
 * Property myRequestHostId reads key received_request_host_id and is the only mutable one; it and
 * privateNotes have no default, so callers must pass them.
 */
@Keep
data class NetworkSignId (
    @field:JsonKeyName(


        value = "sign_id")
    @field:ExposedField public val signId: String?="",

    @field:JsonKeyName(
        value = "in_person_name")
    @field:ExposedField public val inPersonName: String?="",

    @field:JsonKeyName(
        value = "in_person_email")
    @field:ExposedField public val inPersonEmail: String?="",

    @field:JsonKeyName(


        value = "my_host_sign_status")
    @field:ExposedField public val myHostSignStatus: String?="",

    @field:JsonKeyName(


        value = "received_request_host_id")
    @field:ExposedField public var myRequestHostId: String?,

    @field:JsonKeyName(


        value = "private_notes")
    @field:ExposedField public val privateNotes: String?

)
