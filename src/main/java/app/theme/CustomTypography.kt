/*
 * Immutable pair of text styles for main and secondary text, compared by value on both fields.
 * BottomSheetTheme builds one and provides it through LocalTypography.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * Custom typography for the theme
 */
class CustomTypography(
    val maiText: TextStyle,
    val subText: TextStyle,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTypography) return false
        if (maiText != other.maiText) return false
        if (subText != other.subText) return false
        return true
    }

    /**
     * Hash uses exactly the two fields that equals checks, so equal instances hash the same.
     */
    override fun hashCode(): Int {
        var result = maiText.hashCode()
        result = 31 * result + subText.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZSCustomTypography(maiText=$maiText, subText=$subText)"
    }
}
