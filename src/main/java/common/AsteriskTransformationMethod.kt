package common

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Masks each typed character of a verification-code box with an asterisk instead of the
 * platform's dot.
 */
class AsteriskTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence =
        AsteriskCharSequence(source)

    private class AsteriskCharSequence(private val source: CharSequence) : CharSequence {
        override val length: Int
            get() = source.length

        override fun get(index: Int): Char = '*'

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            AsteriskCharSequence(source.subSequence(startIndex, endIndex))
    }
}
