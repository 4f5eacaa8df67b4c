/*
 * Image-source metadata holding a package name, a resource id and a density.
 */
package app.cache

import coil.decode.ImageSource

class ResourceMetadata(
    private val packageName: String?,
    private val resId: Int,
    val density: Int
) : ImageSource.Metadata()
