/*
 * Wraps a response whose user_profile object Gson maps into a nullable NetworkUserProfile.
 */
package com.zoho.sign.sdk.profile.datatransferobject

import androidx.annotation.Keep
import lc.f_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NetworkUserProfileResponse(

	@c_2("user_profile")
	val userProfile : NetworkUserProfile? = null
) : f_2()
