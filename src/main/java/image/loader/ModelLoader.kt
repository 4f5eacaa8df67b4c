package image.loader

import coil.request.Options

/**
 * Maps a model [T] to a [V].
 */
interface ModelLoader<T : Any, V : Any> {
    /**
     * Returns a [V] to handle the [data] or null if this loader cannot handle the data.
     */
    fun load(data: T, options: Options): V?
}
