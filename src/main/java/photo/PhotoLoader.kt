package photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import cache.settings.CacheSettings
import transform.Transformation

/**
 * Loads images through the image loader and reports the resulting [Bitmap] to a [PhotoFetchCallback].
 */
class PhotoLoader {
    /**
     * isProfileChanged carries forceFetch on the header and transform paths, and is always false
     * from loadPhotoSimple.
     */
    interface PhotoFetchCallback {
        fun onSuccess(bitmap: Bitmap?, isProfileChanged: Boolean)
        fun onError(photoError: PhotoError)
    }


    /**
     * Each clear has its own try, so a failure in the first still lets the second run. Exceptions
     * are discarded and never reach the caller.
     */
    fun clearCache(context: Context) {
        val imageLoader = coil.Coil.imageLoader(context)
        try {
            imageLoader.memoryCache?.clear()
        } catch (e: Exception) {
        }
        try {
            imageLoader.diskCache?.clear()
        } catch (e: Exception) {
        }
    }

    /**
     * Both removals use urlWithZuid; the second passes it through MemoryCache.Key first. Each runs even
     * if the other throws.
     */
    fun removeFromCache(context: Context, urlWithZuid: String) {
        val imageLoader = coil.Coil.imageLoader(context)
        try {
            imageLoader.diskCache?.remove(urlWithZuid)
        } catch (e: Exception) {
        }
        try {
            imageLoader.memoryCache?.remove(coil.memory.MemoryCache.Key(urlWithZuid))
        } catch (e: Exception) {
        }
    }

    /**
     * [loadPhotoWithTransform] is used to load a profile image with a transformation
     * @param context the [Context] to load the image with the user interface context
     * @param profilePhotoRequest the [PhotoRequest] to load the image with the [profilePhotoRequest]
     * @param header the [HashMap] to load the image with the [header]
     * @param photoFetchCallback the [PhotoFetchCallback] to load the image with the [photoFetchCallback]
     * @param cacheName the [String] to load the image with the [cacheName]
     * @param forceFetch the [Boolean] to load the image with the [forceFetch]
     */
    fun loadPhotoWithTransform(
        context: Context,
        profilePhotoRequest: PhotoRequest,
        header: HashMap<String, String>,
        transformation: Transformation,
        photoFetchCallback: PhotoFetchCallback,
        cacheName: String,
        forceFetch:Boolean
    ) {
        enqueueRequest(
            context,
            buildRequestWithTransform(
                context,
                profilePhotoRequest,
                header,
                transformation,
                photoFetchCallback,
                cacheName,
                forceFetch
            )
        )
    }

    /**
     * [loadPhotoWithHeaders] is used to load a profile image with headers
     * @param context the [Context] to load the image with the user interface context
     * @param profilePhotoRequest the [PhotoRequest] to load the image with the [profilePhotoRequest]
     * @param header the [HashMap] to load the image with the [header]
     * @param photoFetchCallback the [PhotoFetchCallback] to load the image with the [photoFetchCallback]
     * @param cacheName the [String] to load the image with the [cacheName] to be used as the caching key
     * @param forceFetch the [Boolean] to load the image with the [forceFetch]
     */
    fun loadPhotoWithHeaders(
        context: Context,
        profilePhotoRequest: PhotoRequest,
        header: HashMap<String, String>,
        photoFetchCallback: PhotoFetchCallback,
        cacheName: String,
        forceFetch: Boolean
    ) {
        // A null transformation sends createBuilder down its second branch.
        enqueueRequest(
            context,
            buildRequest(
                context,
                profilePhotoRequest,
                header,
                photoFetchCallback,
                cacheName,
                null,
                forceFetch
            )
        )
    }

    /**
     * [loadPhotoSimple] is used to load an image without headers or transformation, using its URL as the caching key
     * @param context the [Context] to load the image with the user interface context
     * @param profilePhotoRequest the [PhotoRequest] to load the image with the [profilePhotoRequest]
     */
    fun loadPhotoSimple(
        context: Context,
        profilePhotoRequest: PhotoRequest,
        photoFetchCallback: PhotoFetchCallback
    ) {
        // Unlike the other loaders, imageUrl is used in place of a cacheName for the memory and disk cache keys.
        enqueueRequest(context, buildSimpleRequest(context, profilePhotoRequest, photoFetchCallback))
    }


    private fun buildRequestWithTransform(
        context: Context,
        profilePhotoRequest: PhotoRequest,
        header: HashMap<String, String>,
        transformation: Transformation,
        photoFetchCallback: PhotoFetchCallback,
        cacheName: String,
        forceFetch: Boolean
    ): ImageRequest.Builder {
        // createBuilder has already passed this transformation to transformations, and transformations is called again on the
        // returned builder.
        return buildRequest(
            context,
            profilePhotoRequest,
            header,
            photoFetchCallback,
            cacheName,
            transformation,
            forceFetch
        ).transformations(transformation)
    }


    private fun buildRequest(
        context: Context,
        profilePhotoRequest: PhotoRequest,
        header: HashMap<String, String>,
        photoFetchCallback: PhotoFetchCallback,
        cacheName:String,
        transformation: Transformation?,
        forceFetch:Boolean
    ): ImageRequest.Builder {
        // Headers are added after all other settings; applyHeaders changes the builder it is given
        // and returns that same builder.
        return applyHeaders(
            header,
            createBuilder(
                context,
                profilePhotoRequest,
                photoFetchCallback,
                cacheName,
                transformation,
                forceFetch
            )
        )
    }

    private fun createBuilder(
        context: Context,
        profilePhotoRequest: PhotoRequest,
        photoFetchCallback: PhotoFetchCallback,
        cacheName:String,
        transformation: Transformation?,
        forceFetch:Boolean
    ): ImageRequest.Builder {
        // The two branches differ only in the transformations(transformation) call. Cache settings, listener and
        // target changes must be made in both, and in buildSimpleRequest.
        transformation?.let {
            return ImageRequest.Builder(context)
                .data(profilePhotoRequest.imageUrl)
                .transformations(transformation)
                .memoryCachePolicy(CacheSettings.instance.memoryCacheMode)
                .diskCachePolicy(CacheSettings.instance.diskCacheMode)
                .networkCachePolicy(CacheSettings.instance.resourceCacheMode)
                .memoryCacheKey(cacheName)
                .diskCacheKey(cacheName)
                .listener(object : ImageRequest.Listener {
                    // The cause is set on the shared PHOTO_FETCH_FAILED constant before onError,
                    // replacing any cause left by an earlier failure.
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        super.onError(request, result)
                        PhotoError.PHOTO_FETCH_FAILED.setCause(trace = result.throwable)
                        photoFetchCallback.onError(photoError = PhotoError.PHOTO_FETCH_FAILED)
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        super.onSuccess(request, result)
                    }

                    override fun onCancel(request: ImageRequest) {
                        super.onCancel(request)
                    }

                    override fun onStart(request: ImageRequest) {
                        super.onStart(request)
                    }
                })
                .target(object : coil.target.Target {
                    // A null result or one that is not a BitmapDrawable throws here, and onSuccess
                    // is not called.
                    override fun onSuccess(result: Drawable) {
                        val bitmap = (result as BitmapDrawable).bitmap
                        // forceFetch is passed through as isProfileChanged.
                        photoFetchCallback.onSuccess(bitmap, forceFetch)
                    }

                    // Placeholder and error drawables are ignored; the caller learns of failure
                    // only through the listener's onError.
                    override fun onStart(placeholder: Drawable?) {
                    }

                    override fun onError(error: Drawable?) {
                    }
                })
        }
            ?: return ImageRequest.Builder(context)
                .data(profilePhotoRequest.imageUrl)
                .memoryCachePolicy(CacheSettings.instance.memoryCacheMode)
                .diskCachePolicy(CacheSettings.instance.diskCacheMode)
                .networkCachePolicy(CacheSettings.instance.resourceCacheMode)
                .memoryCacheKey(cacheName)
                .diskCacheKey(cacheName)
                .listener(object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        super.onError(request, result)
                        PhotoError.PHOTO_FETCH_FAILED.setCause(trace = result.throwable)
                        photoFetchCallback.onError(photoError = PhotoError.PHOTO_FETCH_FAILED)
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        super.onSuccess(request, result)
                    }

                    override fun onCancel(request: ImageRequest) {
                        super.onCancel(request)
                    }

                    override fun onStart(request: ImageRequest) {
                        super.onStart(request)
                    }
                })
                .target(object : coil.target.Target {
                    override fun onSuccess(result: Drawable) {
                        val bitmap = (result as BitmapDrawable).bitmap
                        photoFetchCallback.onSuccess(bitmap, forceFetch)
                    }

                    override fun onStart(placeholder: Drawable?) {
                    }

                    override fun onError(error: Drawable?) {
                    }
                })
    }

    private fun applyHeaders(
        header: HashMap<String, String>,
        imageBuilder: ImageRequest.Builder
    ): ImageRequest.Builder {
        // HashMap order is unspecified, so headers are added in no fixed order. An empty map
        // leaves the builder unchanged.
        for ((key, value) in header) imageBuilder.addHeader(key, value)
        return imageBuilder
    }

    private fun enqueueRequest(context: Context, imageRequest: ImageRequest.Builder) {
        // A fresh loader is built on every call and passed to Coil.setImageLoader before the request is built
        // and enqueued, so each request runs on the loader created for it.
        val imageLoader = coil.ImageLoader.Builder(context)
            .respectCacheHeaders(false)
            .build()
        /*set the image loader*/
        coil.Coil.setImageLoader(imageLoader)
        /*enqueue the request*/
        imageLoader.enqueue(imageRequest.build())
    }

    private fun buildSimpleRequest(
        context: Context,
        profilePhotoRequest: PhotoRequest,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        // The image URL is used for both cache keys, so two requests for the same URL share these
        // values.
        return ImageRequest.Builder(context)
            .data(profilePhotoRequest.imageUrl)
            .memoryCachePolicy(CacheSettings.instance.memoryCacheMode)
            .diskCachePolicy(CacheSettings.instance.diskCacheMode)
            .networkCachePolicy(CacheSettings.instance.resourceCacheMode)
            .memoryCacheKey(profilePhotoRequest.imageUrl)
            .diskCacheKey(profilePhotoRequest.imageUrl)
            .listener(object : ImageRequest.Listener {
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    super.onError(request, result)
                    PhotoError.PHOTO_FETCH_FAILED.setCause(trace = result.throwable)
                    photoFetchCallback.onError(photoError = PhotoError.PHOTO_FETCH_FAILED)
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    super.onSuccess(request, result)
                }

                override fun onCancel(request: ImageRequest) {
                    super.onCancel(request)
                }

                override fun onStart(request: ImageRequest) {
                    super.onStart(request)
                }
            })
            .target(object : coil.target.Target {
                override fun onSuccess(result: Drawable) {
                    val bitmap = (result as BitmapDrawable).bitmap
                    photoFetchCallback.onSuccess(bitmap, false)
                }

                override fun onStart(placeholder: Drawable?) {
                }

                override fun onError(error: Drawable?) {
                }
            })
    }
}
