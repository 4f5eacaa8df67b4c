/*
 * Turns the four optional profile settings into JSON by nesting them in ProfileDetailsRequestBody,
 * inside ProfileDataRequestBody, and serializing the result with the shared gson instance.
 */
package com.zoho.sign.sdk.network.datatransferobject.postparam

import com.zoho.sign.sdk.network.gson

object ProfileDataPostParamProvider {

    fun getProfileDataRequestBody(
        company: String?,
        jobTitle: String?,
        timeZone: String?,
        dateFormat: String?
    ): String {
        // Each argument is passed through unchanged, nulls included.
        return gson.toJson(
            ProfileDataRequestBody(
                profileDetails =
                    ProfileDetailsRequestBody(
                        company = company,
                        jobTitle = jobTitle,
                        timeZone = timeZone,
                        dateFormat = dateFormat,
                    )
            )
        )
    }
}
