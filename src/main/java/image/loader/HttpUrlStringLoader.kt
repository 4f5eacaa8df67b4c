/*
 * Converts an OkHttp HttpUrl to its string form; the result is never null.
 */
package image.loader

import coil.request.Options
import okhttp3.HttpUrl

class HttpUrlStringLoader : ModelLoader<HttpUrl, String> {
    override fun load(data: HttpUrl, options: Options) = data.toString()
}
