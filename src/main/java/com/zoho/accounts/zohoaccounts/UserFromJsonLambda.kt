/*
 * Builds a user from a JSON profile plus fixed fields and passes it to an optional callback,
 * returning null when there is no callback.
 */
package com.zoho.accounts.zohoaccounts

import org.json.JSONObject

class UserFromJsonLambda(
    private val json: JSONObject,
    private val userId: String,
    private val isPrimary: Boolean,
    private val type: String,
    private val tag: String,
    private val callback: AppConfig.UserCallback?
) : () -> Unit? {
    override fun invoke(): Unit? {
        // optString gives an empty string for any missing key, so absent profile fields never
        // throw.
        val email = json.optString("Email")
        val displayName = json.optString("Display_Name")
        val firstName = json.optString("First_Name")
        val lastName = json.optString("Last_Name")
        // Scopes are read from the SDK config each time this runs.
        val user = AppConfig(
            userId,
            email,
            displayName,
            isPrimary,
            type,
            SdkConfig.getInstance().getScopes(),
            tag,
            true,
            "0",
            false,
            false,
            firstName,
            lastName
        )
        return callback?.onSuccess(user)
    }
}
