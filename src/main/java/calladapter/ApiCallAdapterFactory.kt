/*
 * Retrofit asks get about each API method's return type. get matches Response, Deferred of
 * Response, or Deferred of a body, and hands back one of three adapters; for anything else it
 * returns null, so Retrofit tries its other factories. The two Deferred adapters start the call at
 * once through enqueue and finish their Deferred from the callback. The Response adapter runs the
 * call synchronously.
 */
package calladapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets the API return Deferred<T> or Deferred<Response<T>> (the call runs at once on OkHttp's
 * threads and cancelling the Deferred cancels it), and Response<T> from a plain function (the call
 * runs on the calling thread).
 */
class ApiCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType == Response::class.java) {
            // A raw Response with no type argument fails here with IllegalStateException when
            // Retrofit builds the method.
            check(returnType is ParameterizedType) { "Response return type must be parameterized as Response<Foo>" }
            return ResponseCallAdapter<Any>(getParameterUpperBound(0, returnType))
        }
        if (rawType != Deferred::class.java) return null
        check(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo>" }
        // getParameterUpperBound unwraps a wildcard such as Deferred<out User> to User. For
        // Deferred<Response<User>> it gives Response<User>, which is unwrapped once more below.
        val responseType = getParameterUpperBound(0, returnType)
        return if (getRawType(responseType) == Response::class.java) {
            check(responseType is ParameterizedType) { "Response must be parameterized as Response<Foo>" }
            DeferredResponseCallAdapter<Any>(getParameterUpperBound(0, responseType))
        } else {
            DeferredBodyCallAdapter<Any>(responseType)
        }
    }

    private class ResponseCallAdapter<T>(private val responseType: Type) : CallAdapter<T, Response<T>> {
        override fun responseType() = responseType
        /**
         * execute blocks the calling thread until the reply arrives and throws on I/O failure.
         * HTTP error statuses come back as a Response, not an exception.
         */
        override fun adapt(call: Call<T>): Response<T> = call.execute()
    }

    private class DeferredBodyCallAdapter<T>(private val responseType: Type) : CallAdapter<T, Deferred<T>> {
        override fun responseType() = responseType

        override fun adapt(call: Call<T>): Deferred<T> {
            val deferred = CompletableDeferred<T>()
            // Only cancelling the Deferred reaches the call; normal or exceptional completion
            // leaves it alone.
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (response.isSuccessful) {
                        @Suppress("UNCHECKED_CAST")
                        deferred.complete(response.body() as T)
                    } else {
                        // A non-2xx status fails the Deferred with HttpException, which carries
                        // the Response so the caller can read its code and error body.
                        deferred.completeExceptionally(HttpException(response))
                    }
                }
            })
            return deferred
        }
    }

    private class DeferredResponseCallAdapter<T>(private val responseType: Type) : CallAdapter<T, Deferred<Response<T>>> {
        override fun responseType() = responseType

        override fun adapt(call: Call<T>): Deferred<Response<T>> {
            val deferred = CompletableDeferred<Response<T>>()
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Every HTTP status completes normally here; only transport failures in
                    // onFailure complete the Deferred exceptionally.
                    deferred.complete(response)
                }
            })
            return deferred
        }
    }

    companion object {
        @JvmStatic
        fun create() = ApiCallAdapterFactory()
    }
}
