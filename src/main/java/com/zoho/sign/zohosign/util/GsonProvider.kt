/*
 * Builds Gson instances that accept loosely typed JSON, where primitive Int and Boolean values may
 * arrive as strings and empty strings read as null. buildGson fills a fresh GsonBuilder through
 * the two registration helpers and then turns on null serialization. Because of this, each read of
 * gson pays for a new instance, and a caller can keep the one it got.
 */
package com.zoho.sign.zohosign.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zoho.sign.zohosign.model.SignFormAuthentication
import com.zoho.sign.zohosign.model.SignFormStatus
import com.zoho.sign.zohosign.network.SignFormAuthenticationAdapter
import com.zoho.sign.zohosign.network.SignFormStatusAdapter

object GsonProvider {
    /**
     * Returns a newly built, fully configured [Gson] instance on every access.
     *
     * - JSON string → property type coercions are handled by the
     *   [TypeAdapter]s registered in [registerPrimitiveAdapters].
     * - Model-specific adapters are registered in [registerModelAdapters].
     */
    val gson: Gson
        get() = buildGson()

    private fun buildGson(): Gson {
        val builder = GsonBuilder()        // new builder instance per Gson instance
        registerPrimitiveAdapters(builder)
        registerModelAdapters(builder)
        // With serializeNulls, a null property is written as a JSON null instead of being left out
        // of the output.
        builder.serializeNulls()
        return builder.create()
    }

    /**
     * Registers per-type coercing adapters for Int and Boolean primitives.
     */
    private fun registerPrimitiveAdapters(builder: GsonBuilder) {
        // javaPrimitiveType is int.class and boolean.class, so these adapters apply to non-null
        // Kotlin Int and Boolean properties and not to boxed Integer or Boolean types.
        builder.registerTypeAdapter(Int::class.javaPrimitiveType, IntegerAdapter())
            .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanAdapter())
    }

    /**
     * Registers model-specific adapters.
     */
    private fun registerModelAdapters(builder: GsonBuilder) {
        builder
            .registerTypeAdapter(SignFormStatus::class.java, SignFormStatusAdapter())
            .registerTypeAdapter(SignFormAuthentication::class.java, SignFormAuthenticationAdapter())
    }

    private class BooleanAdapter : TypeAdapter<Boolean>() {
        override fun write(out: JsonWriter, value: Boolean?) {
            out.value(value)
        }

        override fun read(jIn: JsonReader): Boolean? {
            if (jIn.peek() == JsonToken.NULL) {
                jIn.nextNull()
                return null
            }
            // JSON true and false pass through unchanged. For strings, "true" or "success" give
            // true and "false" or "failure" give false, in any letter case, while "" gives null.
            // Any other string, e.g. "yes", goes to toBoolean and gives false. Any other token,
            // such as a number, reaches nextBoolean, which throws for non-boolean tokens.
            return if (jIn.peek() == JsonToken.BOOLEAN) {
                jIn.nextBoolean()
            } else if (jIn.peek() == JsonToken.STRING) {
                try {

                    val input = jIn.nextString()

                    if ("" == input) {
                        null
                    } else if (
                        input.equals("true", ignoreCase = true) ||
                        input.equals("success", ignoreCase = true)
                    ) {
                        true
                    } else if (
                        input.equals("false", ignoreCase = true) ||
                        input.equals("failure", ignoreCase = true)
                    ) {
                        false
                    } else {
                        input.toBoolean()
                    }

                } catch (e: NumberFormatException) {
                    throw JsonSyntaxException(e)
                }
            } else {
                jIn.nextBoolean()
            }
        }
    }

    private class IntegerAdapter : TypeAdapter<Number>() {
        override fun write(out: JsonWriter, value: Number) {
            out.value(value)
        }

        override fun read(jIn: JsonReader): Number? {
            if (jIn.peek() == JsonToken.NULL) {
                jIn.nextNull()
                return null
            }
            return try {
                // nextString also reads NUMBER tokens as their text, so both 42 and "42" become
                // 42; "" and "null" give null, while "4.5" or "abc" fail in toInt.
                val input = jIn.nextString()

                if ("" == input || "null" == input) {
                    null
                } else {
                    input.toInt()
                }
            } catch (e: NumberFormatException) {
                // The parse failure is wrapped in JsonSyntaxException so the reader's caller sees a
                // single exception type.
                throw JsonSyntaxException(e)
            }
        }
    }
}
