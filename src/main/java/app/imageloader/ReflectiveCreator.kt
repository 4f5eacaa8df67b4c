/*
 * Implements ObjectCreator by building instances of a given class through reflection, with an
 * optional Bitmap.Config argument.
 */
package app.imageloader

import android.graphics.Bitmap
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

class ReflectiveCreator<T> @JvmOverloads constructor(
    private val type: Class<out T>,
    private val config: Bitmap.Config? = null
) : ObjectCreator<T> {

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    override fun create(): T {
        // With a config, the class needs a public constructor taking one Bitmap.Config. Without
        // one, the no-argument constructor is used. A missing constructor ends in one of the
        // declared exceptions.
        return config?.let {
            val constructor: Constructor<out T> = type.getConstructor(Bitmap.Config::class.java)
            constructor.newInstance(config)
        } ?: run {
            type.newInstance()
        }
    }
}
