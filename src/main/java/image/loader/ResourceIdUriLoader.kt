/*
 * Turns a numeric resource id into an android.resource URI under the app's own package, but only
 * after the app's resources confirm the id exists; unknown ids give null.
 */
package image.loader

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import coil.request.Options

/** Converts an [Int] resource ID into an [Uri]. */
class ResourceIdUriLoader : ModelLoader<Any, Any> {

    override fun load(data: Any, options: Options): Any? {
        // Any Number is accepted and narrowed with toInt; data that is not a Number throws
        // ClassCastException.
        return resourceIdToUri((data as Number).toInt(), options)
    }

    fun resourceIdToUri(data: Int, options: Options): Uri? {
        // Ensure that this is a valid resource id
        if (!isValidResourceId(data, options.context)) {
            return null
        }
        return Uri.parse("android.resource://${options.context.packageName}/$data")
    }

    private fun isValidResourceId(resId: Int, context: Context): Boolean {
        return try {
            // An unknown id makes getResourceEntryName throw NotFoundException, which is turned
            // into false.
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
