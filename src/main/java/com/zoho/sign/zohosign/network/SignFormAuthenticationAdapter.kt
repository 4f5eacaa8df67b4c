/*
 * Gson adapter converting SignFormAuthentication to and from its keyName string.
 */
package com.zoho.sign.zohosign.network

import com.google.gson.TypeAdapter
import com.zoho.sign.zohosign.model.SignFormAuthentication
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class SignFormAuthenticationAdapter : TypeAdapter<SignFormAuthentication>() {
    override fun read(jIn: JsonReader): SignFormAuthentication {
        // An empty or unmatched string such as "xyz" reads as NONE rather than failing.
        val value = jIn.nextString()
        return if (value.isNullOrEmpty()) SignFormAuthentication.NONE else (SignFormAuthentication.values()
            .firstOrNull { it.keyName == value }
            ?: SignFormAuthentication.NONE)
    }

    override fun write(out: JsonWriter, value: SignFormAuthentication?) {
        // A null value is written as NONE's keyName.
        out.value(value?.keyName ?: SignFormAuthentication.NONE.keyName)
    }
}
