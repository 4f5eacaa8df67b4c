/*
 * Gson type token that captures DatabaseCondition as a reflective Type, for parsing JSON back into
 * a condition.
 */
package com.zoho.sign.sdk.database.typeconverter

import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseCondition

class ConditionConverterStringToConditionType : TypeToken<DatabaseCondition>() {
}
