/*
 * Gson type token that captures DatabaseRequestAllowedCloudProvider as a reflective Type, for
 * parsing JSON into a single provider entry.
 */
package com.zoho.sign.sdk.database.typeconverter

import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.profile.entity.DatabaseRequestAllowedCloudProvider

class RequestAllowedCloudProviderConverterStringToRequestAllowedCloudProviderType :
    TypeToken<DatabaseRequestAllowedCloudProvider>() {
}
