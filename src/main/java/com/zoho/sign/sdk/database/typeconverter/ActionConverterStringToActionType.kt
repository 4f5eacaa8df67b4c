/*
 * Gson type token that captures DatabaseAction as a reflective Type for JSON conversion.
 */
package com.zoho.sign.sdk.database.typeconverter

import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseAction

class ActionConverterStringToActionType : TypeToken<DatabaseAction>() {
}
