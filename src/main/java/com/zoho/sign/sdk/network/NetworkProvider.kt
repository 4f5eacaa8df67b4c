/*
 * Lazily builds and caches Retrofit SignApi services for the sign and guest base URLs, in plain,
 * download and upload variants, each kept in its own nullable field until a clear function resets
 * it. Each getter returns its cached service if present. Otherwise it builds an OkHttp client with
 * 60 second timeouts, Tls12SocketFactory.enableTls12, AuthInterceptor and an optional progress
 * interceptor, then creates the service from a Retrofit over that client. Only the plain and
 * download sign getters share the cached retrofit; the guest and upload getters build their own. A
 * caller that needs a new listener or upload id must clear the matching cache first.
 */
package com.zoho.sign.sdk.network

import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.network.datatransferobject.NetworkFormulaRules
import app.callback.ProgressListener
import app.upload2.AuthInterceptor
import app.upload2.ProgressRequestBody
import app.upload2.ProgressResponseBody
import app.upload2.SignApi
import app.upload2.Tls12SocketFactory
import app.upload2.UploadProgressListener
import calladapter.ApiCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object NetworkProvider {

// Shared by the sign and sign download services until one of the clear functions resets it.
private var retrofit: Retrofit? = null
private var signApiService: SignApi? = null
private var guestApiService: SignApi? = null
private var signDownloadApiService: SignApi? = null
private var guestDownloadApiService: SignApi? = null
private var uploadSignApiService: SignApi? = null
private var uploadGuestApiService: SignApi? = null

/**
 * Drops both upload services so the next upload getter builds a client with its new listener and
 * upload id. It also drops the shared retrofit, so a sign or sign download getter whose service is
 * no longer cached builds a new client.
 */
fun clearUploadNetwork() {
    uploadSignApiService = null
    uploadGuestApiService = null
    retrofit = null
}

fun clearDownloadNetwork() {
    retrofit = null
    signDownloadApiService = null
    guestDownloadApiService = null
}

/**
 * Only the plain services and the shared retrofit are reset; download and upload services stay
 * cached.
 */
fun clearNetwork() {
    signApiService = null
    guestApiService = null
    retrofit = null
}

/**
 * The call order does not matter: every service field and the shared retrofit end up null.
 */
fun clearAllNetwork() {
    clearDownloadNetwork()
    clearNetwork()
    clearUploadNetwork()
}

/**
 * With a listener, each response body is wrapped so reading it reports progress tagged with
 * uploadId. Without one, responses pass through unchanged.
 */
private fun buildSignApiClient(
    progressListener: ProgressListener? = null,
    uploadId: String? = null
): Retrofit {
    val logger = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
    val accessTokenInterceptor = AuthInterceptor()

    val client = OkHttpClient.Builder().apply {
        Tls12SocketFactory.enableTls12(this)
        // 60000 ms is 60 seconds, the same for read, connect and write.
        readTimeout(60000, TimeUnit.MILLISECONDS)
        connectTimeout(60000, TimeUnit.MILLISECONDS)
        writeTimeout(60000, TimeUnit.MILLISECONDS)
        retryOnConnectionFailure(true)
    }
    if (!client.interceptors().contains(accessTokenInterceptor)) {
        client.addInterceptor(accessTokenInterceptor)
    }

    progressListener?.let {
        // As a network interceptor it runs after application interceptors such as AuthInterceptor
        // and wraps the response of each network attempt, including retries and redirects.
        client.addNetworkInterceptor { chain ->
            val originalResponse = chain.proceed(chain.request())
            originalResponse.newBuilder()
                .body(ProgressResponseBody(originalResponse.body, progressListener, uploadId))
                .build()
        }
    }

    // Retrofit asks converter factories in the order they were added, so
    // GsonStringConverterFactory gets the first chance at each type before the Gson factory.
    return Retrofit.Builder()
        .baseUrl(ZSSDK.getInstance().zssdkRepository.getSignBaseUrl())
        .addConverterFactory(GsonStringConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(ApiCallAdapterFactory.create())
        .client(client.build())
        .build()
}

/**
 * Wraps the request body instead of the response, so progress counts bytes sent. Network and
 * application interceptors sit in separate lists, so adding the progress interceptor before
 * AuthInterceptor does not change their run order.
 */
private fun buildUploadSignApiClient(
    progressListener: UploadProgressListener? = null,
    uploadId: String
): Retrofit {
    val logger = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
    val accessTokenInterceptor = AuthInterceptor()

    val client = OkHttpClient.Builder().apply {
        Tls12SocketFactory.enableTls12(this)
        readTimeout(60000, TimeUnit.MILLISECONDS)
        connectTimeout(60000, TimeUnit.MILLISECONDS)
        writeTimeout(60000, TimeUnit.MILLISECONDS)
        retryOnConnectionFailure(true)
    }
    progressListener?.let {
        client.addNetworkInterceptor { chain ->
            val request = chain.request()
            val body = request.body
            // Requests without a body, such as GETs, go through unchanged because there is nothing
            // to count.
            if (body == null) {
                chain.proceed(request)
            } else {
                // The HTTP method is kept and only the body is swapped for the counting wrapper.
                val progressRequest = request.newBuilder()
                    .method(request.method, ProgressRequestBody(body, it, uploadId))
                    .build()
                chain.proceed(progressRequest)
            }
        }
    }
    if (!client.interceptors().contains(accessTokenInterceptor)) {
        client.addInterceptor(accessTokenInterceptor)
    }

    return Retrofit.Builder()
        .baseUrl(ZSSDK.getInstance().zssdkRepository.getSignBaseUrl())
        .addConverterFactory(GsonStringConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(ApiCallAdapterFactory.create())
        .client(client.build())
        .build()
}

/**
 * A retrofit built here has no listener. A later first call to getSignDownloadApiService reuses
 * it, so that call's listener and uploadId are ignored until a clear function resets retrofit.
 */
fun getSignApiService(): SignApi {
    return signApiService ?: run {
        val apiClient = retrofit ?: buildSignApiClient().also { retrofit = it }
        apiClient.create(SignApi::class.java).also { signApiService = it }
    }
}

/**
 * Same as the upload sign client, but against the guest base URL.
 */
private fun buildUploadGuestApiClient(
    progressListener: UploadProgressListener? = null,
    uploadId: String
): Retrofit {
    val logger = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
    val accessTokenInterceptor = AuthInterceptor()

    val client = OkHttpClient.Builder().apply {
        Tls12SocketFactory.enableTls12(this)
        readTimeout(60000, TimeUnit.MILLISECONDS)
        connectTimeout(60000, TimeUnit.MILLISECONDS)
        writeTimeout(60000, TimeUnit.MILLISECONDS)
        retryOnConnectionFailure(true)
    }
    if (!client.interceptors().contains(accessTokenInterceptor)) {
        client.addInterceptor(accessTokenInterceptor)
    }

    progressListener?.let {
        client.addNetworkInterceptor { chain ->
            val request = chain.request()
            val body = request.body
            if (body == null) {
                chain.proceed(request)
            } else {
                val progressRequest = request.newBuilder()
                    .method(request.method, ProgressRequestBody(body, it, uploadId))
                    .build()
                chain.proceed(progressRequest)
            }
        }
    }

    return Retrofit.Builder()
        .baseUrl(ZSSDK.getInstance().zssdkRepository.getGuestBaseUrl())
        .addConverterFactory(GsonStringConverterFactory())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(ApiCallAdapterFactory.create())
        .client(client.build())
        .build()
}

/**
 * Never writes to retrofit, so guest clients stay separate from the shared sign client.
 */
private fun buildGuestApiClient(
    progressListener: ProgressListener? = null,
    uploadId: String? = null
): Retrofit {
    val logger = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
    val accessTokenInterceptor = AuthInterceptor()

    val client = OkHttpClient.Builder().apply {
        Tls12SocketFactory.enableTls12(this)
        readTimeout(60000, TimeUnit.MILLISECONDS)
        connectTimeout(60000, TimeUnit.MILLISECONDS)
        writeTimeout(60000, TimeUnit.MILLISECONDS)
        retryOnConnectionFailure(true)
    }
    if (!client.interceptors().contains(accessTokenInterceptor)) {
        client.addInterceptor(accessTokenInterceptor)
    }

    progressListener?.let {
        client.addNetworkInterceptor { chain ->
            val originalResponse = chain.proceed(chain.request())
            originalResponse.newBuilder()
                .body(ProgressResponseBody(originalResponse.body, progressListener, uploadId))
                .build()
        }
    }

    return Retrofit.Builder()
        .baseUrl(ZSSDK.getInstance().zssdkRepository.getGuestBaseUrl())
        .addConverterFactory(GsonStringConverterFactory())
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .registerTypeAdapter(NetworkFormulaRules::class.java, NetworkFormulaRulesDeserializer())
                    .create()
            )
        )
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(ApiCallAdapterFactory.create())
        .client(client.build())
        .build()
}

fun getUploadGuestApiService(
    listener: UploadProgressListener? = null,
    uploadId: String
): SignApi {
    // Once the service is cached, later calls return the same service and ignore their listener
    // and uploadId until clearUploadNetwork runs.
    return uploadGuestApiService ?: run {
        // Builds its own guest client, so listener and uploadId always take effect.
        val apiClient = buildUploadGuestApiClient(listener, uploadId)
        apiClient.create(SignApi::class.java).also { uploadGuestApiService = it }
    }
}

fun getGuestApiService(
    listener: ProgressListener? = null
): SignApi {
    // Only the listener passed on the first call, before caching, is wired into the client.
    return guestApiService ?: run {
        val apiClient = buildGuestApiClient(listener)
        apiClient.create(SignApi::class.java).also { guestApiService = it }
    }
}


fun getSignDownloadApiService(
    listener: ProgressListener? = null,
    uploadId: String? = null
): SignApi {
    return signDownloadApiService ?: run {
        // If getSignApiService already built retrofit, that client has no listener, and this
        // call's listener and uploadId have no effect.
        val apiClient = retrofit ?: run {
            buildSignApiClient(listener, uploadId).also { retrofit = it }
        }
        apiClient.create(SignApi::class.java).also { signDownloadApiService = it }
    }
}

fun getGuestDownloadApiService(
    listener: ProgressListener? = null,
    uploadId: String? = null
): SignApi {
    return guestDownloadApiService ?: run {
        // Always builds a fresh guest client rather than reading retrofit, so the listener applies
        // whenever the service is not yet cached.
        val apiClient = buildGuestApiClient(listener, uploadId)
        apiClient.create(SignApi::class.java).also { guestDownloadApiService = it }
    }
}

fun getUploadSignApiService(
    listener: UploadProgressListener? = null,
    uploadId: String
): SignApi {
    return uploadSignApiService ?: run {
        // This run block only returns the newly built client; the upload client is never stored in
        // retrofit.
        val apiClient = run {
            buildUploadSignApiClient(listener, uploadId)
        }
        apiClient.create(SignApi::class.java).also { uploadSignApiService = it }
    }
}
}
