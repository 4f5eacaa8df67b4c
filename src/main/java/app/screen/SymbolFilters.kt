package app.screen

import android.text.InputFilter
import android.text.Spanned

/**
 * Produces input filters that reject any input containing non-spacing marks, surrogates or other symbol characters.
 */
object SymbolFilters {

    /**
     * Returns an [InputFilter] that rejects any input that contains a non-spacing mark, a surrogate or an
     * other symbol character.
     *
     * @return an [InputFilter] that prevents the input of such characters.
     */
    fun filter(): InputFilter = InputFilter { source, start, end, _, _, _ ->
        for (i in start until end) {
            // getType returns an Int while the category constants are Bytes, so it is narrowed to
            // compare. Each emoji half counts as a surrogate, so emoji are rejected.
            if (Character.getType(source[i]).toByte() in
                listOf(
                    Character.NON_SPACING_MARK,
                    Character.SURROGATE,
                    Character.OTHER_SYMBOL
                )
            ) {
                // One bad character discards the whole inserted chunk, not only that character.
                return@InputFilter ""
            }
        }
        // Null keeps the source exactly as typed.
        null
    }
}
