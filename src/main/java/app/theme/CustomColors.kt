/*
 * Immutable pair of text colors with value equality, so two instances holding the same two colors
 * compare equal and hash alike. This is the type LocalColors provides.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Custom colors for the theme
 */
class CustomColors(
    val maiTextColor: Color,
    val subTextColor: Color,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomColors) return false
        if (maiTextColor != other.maiTextColor) return false
        if (subTextColor != other.subTextColor) return false
        return true
    }

    /**
     * Combines both color hashes with the usual multiplier of 31, using the same fields that
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = maiTextColor.hashCode()
        result = 31 * result + subTextColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZSCustomStyleColors(maiTextColor=$maiTextColor, subTextColor=$subTextColor)"
    }
}
