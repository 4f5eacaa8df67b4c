/*
 * Gson type token for ArrayList<DatabaseAttachmentPage>, which keeps the element type when pages
 * are written to JSON.
 */
package com.zoho.sign.sdk.database.typeconverter

import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.database.DatabaseAttachmentPage

class PageConverterPageToStringType : TypeToken<ArrayList<DatabaseAttachmentPage>>() {
}
