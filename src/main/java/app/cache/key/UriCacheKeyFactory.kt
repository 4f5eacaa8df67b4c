/*
 * Keys a URI by its string form. android.resource URIs also get a suffix from
 * CacheUtils.configurationKey, so their key varies with the current resource configuration.
 */
package app.cache.key

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import image.util.CacheUtils

class UriCacheKeyFactory : CacheKeyFactory<Uri> {
    override fun cacheKey(data: Uri, options: Options) =
        if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${CacheUtils.configurationKey(options.context.resources.configuration)}"
        } else {
            data.toString()
        }
}
