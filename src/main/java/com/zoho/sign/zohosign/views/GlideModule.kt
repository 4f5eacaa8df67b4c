package com.zoho.sign.zohosign.views

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader

import module.BaseGlideModule

import java.io.InputStream
import java.util.concurrent.TimeUnit

import okhttp.OkHttpClient

import model.GlideUrl

class GlideModule : BaseGlideModule() {

    /**
     * Registers an OkHttp-backed loader so Glide fetches GlideUrl models through the client built
     * here.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = OkHttpClient.Builder()
            .M(60, TimeUnit.SECONDS)
            .d(60, TimeUnit.SECONDS)
            .c()

        val factory = OkHttpUrlLoader.Factory(client)
        glide.j().r(GlideUrl::class.java, InputStream::class.java, factory)
    }
}
