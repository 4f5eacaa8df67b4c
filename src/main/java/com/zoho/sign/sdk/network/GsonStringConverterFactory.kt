/*
 * Retrofit converter factory that sends String request bodies as plain text. For any other type it
 * returns null, so Retrofit falls through to the next registered factory.
 */
package com.zoho.sign.sdk.network

import java.lang.reflect.Type

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Converter
import retrofit2.Retrofit

internal class GsonStringConverterFactory : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        if (String::class.java == type) {
            // The !! throws a NullPointerException if a null String reaches this converter.
            return Converter<String, RequestBody> { s: String? -> s!!.toRequestBody(MEDIA_TYPE) }
        }
        return null
    }

    companion object {
        /**
         * Parsed once and shared by every converter this factory returns.
         */
        private val MEDIA_TYPE = "text/plain".toMediaTypeOrNull()
    }
}
