/*
 * Builds Gson instances that read loosely typed JSON into primitive int and boolean fields. The
 * two private adapters accept string forms of those values and turn empty strings into null
 * instead of failing. applyPrimaryDataTypeConversion registers both adapters on a builder, and
 * primaryGsonBuilder adds null serialization on top. Every read of gson builds a new builder and a
 * new Gson, so no configured state is shared between callers.
 */
package com.zoho.sign.sdk.util

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

@Keep
object GsonUtil {

    /**
     * Reads an int from a JSON number or string through nextString and parseInt, so 5 and "5" both
     * give 5, while "5.5" or "abc" end in a JsonSyntaxException.
     */
    private class IntegerTypeAdapter : TypeAdapter<Number>() {
        override fun write(out: JsonWriter, value: Number) {
            out.value(value)
        }

        @Throws(IOException::class)
        override fun read(jIn: JsonReader): Number? {
            return if (jIn.peek() === JsonToken.NULL) {
                jIn.nextNull()
                null
            } else try {
                val intString: String = jIn.nextString()
                if ("" == intString || "null" == intString) {
                    // Empty values are read as null instead of failing
                    return null
                } else {
                    // parseInt accepts only whole numbers within the Int range, so "3000000000"
                    // also throws here and is rethrown below.
                    return Integer.parseInt(intString)
                }
            } catch (e: NumberFormatException) {
                // Wrapping the parse error as JsonSyntaxException reports bad input the same way
                // Gson reports other malformed JSON.
                throw JsonSyntaxException(e)
            }
        }
    }

    /**
     * Accepts real booleans and the strings true/false or success/failure in any case; JSON null
     * and "" both give null.
     */
    private class BooleanTypeAdapter : TypeAdapter<Boolean>() {
        override fun write(out: JsonWriter, value: Boolean?) {
            out.value(value)
        }

        @Throws(IOException::class)
        override fun read(jIn: JsonReader): Boolean? {
            return if (jIn.peek() === JsonToken.NULL) {
                jIn.nextNull()
                null
            } else if (jIn.peek() === JsonToken.BOOLEAN) {
                jIn.nextBoolean()
            } else if (jIn.peek() === JsonToken.STRING) {
                try {
                    val value = jIn.nextString()
                    if ("" == value) {
                        return null
                    } else if (value.equals("true", ignoreCase = true) || value.equals("success", ignoreCase = true)) {
                        return true
                    } else if (value.equals("false", ignoreCase = true) || value.equals("failure", ignoreCase = true)) {
                        return false
                    }
                    // parseBoolean is true only for "true" in any case, so any other string, such
                    // as "yes", gives false.
                    return java.lang.Boolean.parseBoolean(value)
                } catch (e: NumberFormatException) {
                    throw JsonSyntaxException(e)
                }
            } else {
                // Any other token, such as a number, still goes to nextBoolean, which Gson only
                // allows on a boolean token.
                jIn.nextBoolean()
            }
        }
    }

    /**
     * Registers the lenient adapters for primitive int and boolean.
     *
     * @param builder
     */
    private fun applyPrimaryDataTypeConversion(builder: GsonBuilder) {
        // The int adapter is registered for the primitive int class only, so it applies to
        // primitive int fields.
        builder.registerTypeAdapter(
            Int::class.javaPrimitiveType,
            IntegerTypeAdapter()
        )
        builder.registerTypeAdapter(
            Boolean::class.java,
            BooleanTypeAdapter()
        )
    }

    /**
     * GsonBuilder with the primitive type adapters applied.
     */
    private val primaryGsonBuilder: GsonBuilder
        get() {
            // A fresh builder is made on every access, so changes to one returned builder never
            // reach another.
            val gsonBuilder = GsonBuilder()
            applyPrimaryDataTypeConversion(gsonBuilder)
            // With serializeNulls, null fields are written as JSON null instead of being left out.
            gsonBuilder.serializeNulls()
            return gsonBuilder
        }

    /**
     * Gson with the stock and the custom type adapters.
     */
    val gson: Gson
        get() = primaryGsonBuilder.create()
}
