/*
 * Produces a new T on each call and declares the reflection exceptions an implementation may
 * throw.
 */
package app.imageloader

import java.lang.reflect.InvocationTargetException

interface ObjectCreator<T> {
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun create(): T
}
