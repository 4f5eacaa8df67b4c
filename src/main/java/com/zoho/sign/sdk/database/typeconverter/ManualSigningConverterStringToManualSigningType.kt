/*
 * Gson type token that captures DatabaseManualSign as a reflective Type, for parsing JSON back
 * into a manual-sign value.
 */
package com.zoho.sign.sdk.database.typeconverter

import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.database.DatabaseManualSign

class ManualSigningConverterStringToManualSigningType : TypeToken<DatabaseManualSign>() {
}
