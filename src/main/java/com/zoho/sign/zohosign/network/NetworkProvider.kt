/*
 * Lazily builds and caches the app's HTTP clients: Retrofit services for the sign, store and guest
 * APIs, and a Coil image loader. Each getter builds on first use and reuses the cached service
 * afterwards, while the matching clear method drops it so the next call rebuilds. Base URLs are
 * read from the repository only at build time, so a changed URL takes effect only after a clear.
 * The three API clients share timeouts, retry, the header interceptor and converter order, and
 * differ only in base URL.
 */
package com.zoho.sign.zohosign.network

import app.upload2.Tls12SocketFactory
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.util.GsonProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import coil.ImageLoader
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

object NetworkProvider {

    /**
     * Cached Retrofit instances; the guest client has no such field and is kept only through
     * guestApiService.
     */
    private var zsRetrofit: Retrofit? = null
    private var zsStoreRetrofit: Retrofit? = null

    private var zsRestService: ZSRestService? = null
    private var zsStoreRestService: ZSStoreRestService? = null
    private var guestApiService: ZSRestService? = null

    private var imageLoader: ImageLoader? = null

    /**
     * Each timeout is 2 * 30000 = 60000 ms, one minute, applied as milliseconds.
     */
    const val WRITE_TIME: Long = 2 * 30000L
    const val READ_TIME: Long = 2 * 30000L
    const val CONNECTION_TIME: Long = 2 * 30000L

    /**
     * Builds the sign API Retrofit with the sign base URL and stores it in zsRetrofit before
     * returning it.
     */
    private fun buildSignRetrofit(): Retrofit {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        val headerInterceptor = HeaderInterceptor()
        val httpClient = OkHttpClient.Builder()
        Tls12SocketFactory.enableTls12(httpClient)
        httpClient.readTimeout(READ_TIME, TimeUnit.MILLISECONDS)
        httpClient.connectTimeout(CONNECTION_TIME, TimeUnit.MILLISECONDS)
        httpClient.writeTimeout(WRITE_TIME, TimeUnit.MILLISECONDS)
        httpClient.retryOnConnectionFailure(true)

        if (!httpClient.interceptors().contains(headerInterceptor)) {

            httpClient.addInterceptor(headerInterceptor)
        }

        val builder = Retrofit.Builder()
        // Retrofit asks converter factories in the order added, so String request bodies go out as
        // text/plain through GsonStringConverterFactory, and every other type falls through to
        // Gson.
        builder.addConverterFactory(GsonStringConverterFactory())
        builder.addConverterFactory((GsonConverterFactory.create(GsonProvider.gson)))
        // The base URL is read once here; later changes in the repository need clearZSRestService
        // to take effect.
        builder.baseUrl(ZSApplication.getInstance().repository.getSignBaseUrl())
        builder.client(httpClient.build())
        zsRetrofit = builder.build()
        return zsRetrofit as Retrofit
    }

    /**
     * Same setup as buildSignRetrofit but with the store base URL, cached in zsStoreRetrofit.
     */
    private fun buildStoreRetrofit(): Retrofit {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        val headerInterceptor = HeaderInterceptor()
        val httpClient = OkHttpClient.Builder()
        Tls12SocketFactory.enableTls12(httpClient)
        httpClient.readTimeout(READ_TIME, TimeUnit.MILLISECONDS)
        httpClient.connectTimeout(CONNECTION_TIME, TimeUnit.MILLISECONDS)
        httpClient.writeTimeout(WRITE_TIME, TimeUnit.MILLISECONDS)
        httpClient.retryOnConnectionFailure(true)

        if (!httpClient.interceptors().contains(headerInterceptor)) {

            httpClient.addInterceptor(headerInterceptor)
        }

        val builder = Retrofit.Builder()
        builder.addConverterFactory(GsonStringConverterFactory())
        builder.addConverterFactory((GsonConverterFactory.create(GsonProvider.gson)))
        builder.baseUrl(ZSApplication.getInstance().repository.getStoreBaseUrl())
        builder.client(httpClient.build())
        zsStoreRetrofit = builder.build()
        return zsStoreRetrofit as Retrofit
    }

    /**
     * Same setup again with the guest base URL; the result is returned without being cached.
     */
    private fun buildGuestApiClient(): Retrofit {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        val headerInterceptor = HeaderInterceptor()

        val httpClient = OkHttpClient.Builder()
        Tls12SocketFactory.enableTls12(httpClient)
        httpClient.readTimeout(READ_TIME, TimeUnit.MILLISECONDS)
        httpClient.connectTimeout(CONNECTION_TIME, TimeUnit.MILLISECONDS)
        httpClient.writeTimeout(WRITE_TIME, TimeUnit.MILLISECONDS)
        httpClient.retryOnConnectionFailure(true)

        if (!httpClient.interceptors().contains(headerInterceptor)) {
            httpClient.addInterceptor(headerInterceptor)
        }

        val builder = Retrofit.Builder()
        builder.baseUrl(ZSApplication.getInstance().repository.getGuestBaseUrl())
        builder.addConverterFactory(GsonStringConverterFactory())
        builder.addConverterFactory((GsonConverterFactory.create(GsonProvider.gson)))
        builder.client(httpClient.build())
        return builder.build()
    }


    /**
     * Claims only request bodies whose declared type is exactly String; returning null for any
     * other type lets Retrofit try the next factory.
     */
    private class GsonStringConverterFactory : Converter.Factory() {
        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<*, RequestBody>? {
            return if (String::class.java == type)
                Converter<String, RequestBody> { v ->
                    v.toRequestBody(MEDIA_TYPE)
                }
            else null
        }

        companion object {
            private val MEDIA_TYPE = "text/plain".toMediaTypeOrNull()
        }
    }


    /**
     * The image client has the shared timeouts and retry but no header interceptor or enableTls12
     * call; allowHardware(false) stops Coil from decoding into hardware bitmaps.
     */
    private fun buildImageLoader(): ImageLoader {
        val httpClient = OkHttpClient.Builder()
        httpClient.readTimeout(READ_TIME, TimeUnit.MILLISECONDS)
        httpClient.connectTimeout(CONNECTION_TIME, TimeUnit.MILLISECONDS)
        httpClient.writeTimeout(WRITE_TIME, TimeUnit.MILLISECONDS)
        httpClient.retryOnConnectionFailure(true)
        return ImageLoader.Builder(ZSApplication.getInstance().applicationContext)
            .allowHardware(false)
            .okHttpClient(
                httpClient.build()
            ).build()
    }


    /**
     * Builds the service on first call and returns the cached one until clearZSRestService resets
     * it.
     */
    public fun getZSRestService(): ZSRestService {
        if (zsRestService == null) {
            // A Retrofit is built only when none is cached. Only the sign path stores its
            // Retrofit in zsRetrofit.
            val retrofit = zsRetrofit ?: buildSignRetrofit()
            zsRestService = retrofit.create(ZSRestService::class.java)
        }
        return zsRestService!!
    }

    /**
     * Store counterpart, reset by clearZSStoreRestService.
     */
    public fun getZSStoreRestService(): ZSStoreRestService {
        if (zsStoreRestService == null) {
            val retrofit = zsStoreRetrofit ?: buildStoreRetrofit()
            zsStoreRestService = retrofit.create(ZSStoreRestService::class.java)
        }
        return zsStoreRestService!!
    }

    public fun getGuestApiService(): ZSRestService {
        if (guestApiService == null) {
            // The guest client gets its own Retrofit, separate from the sign client.
            val retrofit = buildGuestApiClient()
            guestApiService = retrofit.create(ZSRestService::class.java)
        }
        return guestApiService!!
    }

    /**
     * Built on first request and reused until clearImageLoader.
     */
    public fun getImageLoader(): ImageLoader {
        if (imageLoader == null) imageLoader = buildImageLoader()
        return imageLoader!!
    }

     fun clearImageLoader() {
        imageLoader = null
    }
     /**
      * Guest and sign services are reset together with zsRetrofit, so all three fields are reset
      * together to avoid keeping a stale client.
      */
     fun clearZSRestService() {
        zsRetrofit = null
        guestApiService = null
        zsRestService = null
    }

     /**
      * Clearing both store fields makes the next getZSStoreRestService build a fresh Retrofit.
      */
     fun clearZSStoreRestService() {
        zsStoreRetrofit = null
        zsStoreRestService = null
    }

    /**
     * Drops every cached client and service, so each getter rebuilds from current repository URLs
     * on next use.
     */
    fun clearAllNetwork(){
        clearZSRestService()
        clearZSStoreRestService()
        clearImageLoader()
    }
}
