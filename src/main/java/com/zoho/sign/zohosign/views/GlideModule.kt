/*
 * Configures Glide to fetch GlideUrl images through OkHttp with 60-second read and connect
 * timeouts. registerComponents builds the client and replaces the default GlideUrl-to-InputStream
 * loader with OkHttp's factory, so Glide's network loads use this client.
 */
package com.zoho.sign.zohosign.views

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader

import com.bumptech.glide.module.AppGlideModule

import java.io.InputStream
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import com.bumptech.glide.load.model.GlideUrl

class GlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()

        val factory = OkHttpUrlLoader.Factory(client)
        glide.registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
    }
}
