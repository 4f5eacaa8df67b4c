/*
 * Gson type token that captures DatabaseAttachment as a reflective Type for JSON conversion.
 */
package com.zoho.sign.sdk.database.typeconverter

import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.database.DatabaseAttachment

class AttachmentConverterStringToAttachmentType : TypeToken<DatabaseAttachment>() {
}
