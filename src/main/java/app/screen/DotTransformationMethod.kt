package app.screen

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * A [PasswordTransformationMethod] that transforms all characters into a black circle (●).
 * This transformation method wraps any input and replaces each character with the circle symbol (●).
 */
class DotTransformationMethod : PasswordTransformationMethod() {

    /**
     * Returns a [CharSequence] where each character is replaced by a black circle (●).
     */
    override fun getTransformation(source: CharSequence, view: View?): CharSequence {
        // Wraps the source without copying, so the length follows later edits. Every character,
        // including the one just typed, shows as the dot.
        return MaskedText(source)
    }

    /**
     * Internal wrapper class for masking the characters in the input with the black circle.
     */
    private class MaskedText(private val source: CharSequence) : CharSequence {

        // Returns the length of the underlying source.
        override val length: Int
            get() = source.length

        /**
         * Returns the character at the given index, transforming it into a black circle (●).
         */
        override fun get(index: Int): Char = '\u25CF'

        /**
         * Returns a subsequence of this sequence.
         */
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            // Slices keep the same length as the source range, so the indices still line up and
            // stay masked.
            return MaskedText(source.subSequence(startIndex, endIndex))
        }
    }
}
