/*
 * Holds a user's profile as read from JSON through Gson, with every field a string that defaults
 * to empty.
 */
package com.zoho.sign.sdk.profile.datatransferobject

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Email has no serialized-name annotation, so Gson matches it by its own field name.
 */
@Keep
data class NetworkUserProfile(

	@c_2("signature")
	val signature : String="",

	@c_2("initial")
	val initial : String="",

	@c_2("stamp")
	val stamp : String="",

	@c_2("first_name")
	val firstName : String="",

	@c_2("last_name")
	val lastName : String="",

	val email : String="",

	@c_2("job_title")
	val jobTitle : String="",

	@c_2("company")
	val company : String="",

	@c_2("date_format")
	val dateFormat : String="",

	@c_2("time_zone")
	val timeZone : String=""
)
