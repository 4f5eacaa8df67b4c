/*
 * Parses every string into a Uri with Uri.parse and never returns null.
 */
package image.loader

import android.net.Uri
import coil.request.Options

internal class StringUriLoader : ModelLoader<String, Uri> {

    override fun load(data: String, options: Options): Uri {
        return Uri.parse(data)
    }
}
