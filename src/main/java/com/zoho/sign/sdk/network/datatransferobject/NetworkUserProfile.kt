package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * DTO the represents the data in the user profile api response
 *
 * @property signature base 64 string of the signature image
 * @property initial base 64 string of the initial image
 * @property stamp base 64 string of the stamp image
 * @property firstName first Name of the user
 * @property lastName last Name of the user
 * @property email Email of the user
 * @property jobTitle jobTitle of the user
 * @property company company of the user
 * @property dateFormat dateFormat of the user
 * @property timeZone timeZone of the user
 */
@Keep
data class NetworkUserProfile(
    @SerializedName("signature")
    val signature: String = "",
    @SerializedName("initial")
    val initial: String = "",
    @SerializedName("stamp")
    val stamp: String = "",
    @SerializedName("first_name")
    val firstName: String = "",
    @SerializedName("last_name")
    val lastName: String = "",
    val email: String = "",
    @SerializedName("job_title")
    val jobTitle: String = "",
    @SerializedName("company")
    val company: String = "",
    @SerializedName("date_format")
    val dateFormat: String = "",
    @SerializedName("time_zone")
    val timeZone: String = "",
)
