/*
 * Gson TypeToken subclass capturing the nullable DatabaseUserProfile type, the same as
 * StringToUserProfileType.
 */
package com.zoho.sign.sdk.database.typeconverter

import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseUserProfile

internal class UserProfileToStringType: TypeToken<DatabaseUserProfile?>()
