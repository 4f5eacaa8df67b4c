/*
 * Rewrites an android.resource URI that names a resource by type and entry into one carrying the
 * numeric resource id, resolved from the authority package's resources; URIs of any other shape
 * give null.
 */
package image.loader

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options

class AndroidResourceUriLoader : ModelLoader<Uri, Uri> {

    override fun load(data: Uri, options: Options): Uri? {
        if (!data.isNamedResourceUri()) return null
        val authority = data.authority.orEmpty()
        val resources = options.context.packageManager.getResourcesForApplication(authority)
        val resId = resources.getIdentifier(data.pathSegments[1], data.pathSegments[0], authority)
        // getIdentifier returns 0 for an unknown name, and check then throws IllegalStateException
        // rather than returning null.
        check(resId != 0) { "Invalid android.resource URI: $data" }
        return Uri.parse("android.resource://$authority/$resId")
    }

    /**
     * Returns 'true' if [this] is an 'android.resource://' URI with a non-blank authority and two path segments.
     */
    private fun Uri.isNamedResourceUri(): Boolean {
        return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                !authority.isNullOrBlank() &&
                pathSegments.size == 2
    }
}
