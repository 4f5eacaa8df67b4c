package com.zoho.sign.sdk.network.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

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
    @c_2("signature")
    val signature: String = "",
    @c_2("initial")
    val initial: String = "",
    @c_2("stamp")
    val stamp: String = "",
    @c_2("first_name")
    val firstName: String = "",
    @c_2("last_name")
    val lastName: String = "",
    val email: String = "",
    @c_2("job_title")
    val jobTitle: String = "",
    @c_2("company")
    val company: String = "",
    @c_2("date_format")
    val dateFormat: String = "",
    @c_2("time_zone")
    val timeZone: String = "",
)
