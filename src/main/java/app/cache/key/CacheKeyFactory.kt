package app.cache.key

import coil.request.Options

/**
 * Each implementation turns one data type into a string key, and options may add context-dependent
 * parts.
 */
interface CacheKeyFactory<T> {
    /**
     * Returns the cache key for [data].
     * The return is not allowed to be null.
     */
    fun cacheKey(data: T, options: Options): String
}
