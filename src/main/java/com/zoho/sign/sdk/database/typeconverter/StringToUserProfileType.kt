/*
 * Gson TypeToken subclass that captures the nullable DatabaseUserProfile type for JSON conversion.
 */
package com.zoho.sign.sdk.database.typeconverter

import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseUserProfile

internal class StringToUserProfileType : TypeToken<DatabaseUserProfile?>()
