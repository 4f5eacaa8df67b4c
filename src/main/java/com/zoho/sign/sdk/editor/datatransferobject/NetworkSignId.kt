package com.zoho.sign.sdk.editor.datatransferobject

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Data class representing the network sign details for a document.
 * 
 * This class contains information about the signing status, signer details,
 * and host request information for document signing operations.
 * 
 * @property signId Unique identifier for the signing session (default: empty string)
 * @property inPersonName Name of the in-person signer (default: empty string)
 * @property inPersonEmail Email of the in-person signer (default: empty string)
 * @property myHostSignStatus Status of my hosted signature (default: empty string)
 * @property myRequestHostId Host ID of the signature request (nullable)
 */
@Keep
data class NetworkSignId(
    @Expose @SerializedName("sign_id") val signId: String? = "",
    @Expose @SerializedName("in_person_name") val inPersonName: String? = "",
    @Expose @SerializedName("in_person_email") val inPersonEmail: String? = "",
    @Expose @SerializedName("my_host_sign_status") val myHostSignStatus: String? = "",
    @Expose @SerializedName("my_request_host_id") var myRequestHostId: String?
)
