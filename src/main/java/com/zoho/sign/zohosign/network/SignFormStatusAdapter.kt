/*
 * Gson adapter converting SignFormStatus to and from its keyName string.
 */
package com.zoho.sign.zohosign.network

import com.google.gson.TypeAdapter
import com.zoho.sign.zohosign.model.SignFormStatus
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class SignFormStatusAdapter : TypeAdapter<SignFormStatus>() {
    override fun read(jIn: JsonReader): SignFormStatus {
        // An empty or unmatched string reads as INACTIVE rather than failing.
        val value = jIn.nextString()
        return if (value.isNullOrEmpty()) SignFormStatus.INACTIVE else (SignFormStatus.values()
            .firstOrNull { it.keyName == value }
            ?: SignFormStatus.INACTIVE)
    }

    override fun write(out: JsonWriter, value: SignFormStatus?) {
        // A null value is written as INACTIVE's keyName.
        out.value(value?.keyName ?: SignFormStatus.INACTIVE.keyName)
    }
}
