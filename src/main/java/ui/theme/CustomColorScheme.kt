/*
 * Groups the colours the app needs beyond Material's scheme and compares them by value. equals
 * checks identity, then type, then each of the twelve properties in order, stopping at the first
 * difference. hashCode folds the same twelve properties with a multiplier of 31, so any two
 * schemes that are equal also hash alike. toString lists every property under the label
 * ZSSDKColorScheme.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours not covered by Material's ColorScheme. Because this is not a data class, equals,
 * hashCode and toString are written by hand, and a new property must be added to all three. Unset
 * colours default to Color.Unspecified, except the three oblavo colours, which default to
 * ZsPalette values.
 */
class CustomColorScheme(
    val ziaUserMessageCard: Color = Color.Unspecified,
    val lightTextColor: Color = Color.Unspecified,
    val ziaResponseCard: Color = Color.Unspecified,
    val ziaCardBorder: Color = Color.Unspecified,
    val ziaAccent: Color = Color.Unspecified,
    val ziaBg: Color = Color.Unspecified,
    val windowBg: Color = Color.Unspecified,
    val logoTint: Color = Color.Unspecified,
    val closeIconColor: Color = Color.Unspecified,
    val oblavoLinkBlue: Color = ZsPalette.oblavoLinkBlue,
    val oblavoOtpBoxBg: Color = ZsPalette.oblavoOtpBoxBg,
    val oblavoRefreshAction: Color = ZsPalette.oblavoRefreshAction,
) {
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: the shared light and dark sets compare equal to themselves without
        // touching any property.
        if (this === other) return true
        // A null other fails this check, so equals(null) returns false; the class is final, so
        // only CustomColorScheme instances get past it.
        if (other !is CustomColorScheme) return false

        // Color compares its packed value, so two schemes built from the same palette entries are
        // equal even when they are different objects.
        if (ziaUserMessageCard != other.ziaUserMessageCard) return false
        if (lightTextColor != other.lightTextColor) return false
        if (ziaResponseCard != other.ziaResponseCard) return false
        if (ziaCardBorder != other.ziaCardBorder) return false
        if (ziaAccent != other.ziaAccent) return false
        if (ziaBg != other.ziaBg) return false
        if (windowBg != other.windowBg) return false
        if (logoTint != other.logoTint) return false
        if (closeIconColor != other.closeIconColor) return false
        if (oblavoLinkBlue != other.oblavoLinkBlue) return false
        if (oblavoOtpBoxBg != other.oblavoOtpBoxBg) return false
        if (oblavoRefreshAction != other.oblavoRefreshAction) return false

        return true
    }

    /**
     * Worked with two fields: if the first hash is 1 and the second is 2, the result is 31 * 1 + 2
     * = 33. Order matters, so swapping two colours usually changes the hash; Int overflow simply
     * wraps.
     */
    override fun hashCode(): Int {
        var result = ziaUserMessageCard.hashCode()
        result = 31 * result + lightTextColor.hashCode()
        result = 31 * result + ziaResponseCard.hashCode()
        result = 31 * result + ziaCardBorder.hashCode()
        result = 31 * result + ziaAccent.hashCode()
        result = 31 * result + ziaBg.hashCode()
        result = 31 * result + windowBg.hashCode()
        result = 31 * result + logoTint.hashCode()
        result = 31 * result + closeIconColor.hashCode()
        result = 31 * result + oblavoLinkBlue.hashCode()
        result = 31 * result + oblavoOtpBoxBg.hashCode()
        result = 31 * result + oblavoRefreshAction.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed label is ZSSDKColorScheme rather than the class name, and each value appears
        // as Color's own string form.
        return "ZSSDKColorScheme(" +
                "ziaUserMessageCard=$ziaUserMessageCard, " +
                "lightTextColor=$lightTextColor, " +
                "ziaResponseCard=$ziaResponseCard, " +
                "ziaCardBorder=$ziaCardBorder, " +
                "ziaAccent=$ziaAccent, " +
                "ziaBg=$ziaBg, " +
                "windowBg=$windowBg, " +
                "logoTint=$logoTint, " +
                "closeIconColor=$closeIconColor, " +
                "oblavoLinkBlue=$oblavoLinkBlue, " +
                "oblavoOtpBoxBg=$oblavoOtpBoxBg, " +
                "oblavoRefreshAction=$oblavoRefreshAction)"
    }
}
