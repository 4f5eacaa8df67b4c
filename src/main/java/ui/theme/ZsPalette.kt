/*
 * Holds every colour constant used by the Material schemes, CustomColorsDefaults and the
 * CustomColorScheme constructor defaults. Each value is a 0xAARRGGBB long, as Compose's
 * Color(Long) reads it. Some dark entries repeat light values: darkZiaUserMessageCard equals
 * lightZiaUserMessageCard, and darkSecondary equals lightSecondary.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

object ZsPalette {
    val lightPrimary = Color(0xFF006D36)
    val lightOnPrimary = Color(0xFFFFFFFF)
    val lightPrimaryContainer = Color(0xFFAEF2B9)
    val lightOnPrimaryContainer = Color(0xFF00210C)
    val lightSecondary = Color(0xFF4F6354)
    val lightOnSecondary = Color(0xFFFFFFFF)
    val lightZiaUserMessageCard = Color(0xFFFFFADF)
    val lightSurface = Color(0xFFF6FBF3)
    val lightSurfaceContainer = Color(0xFFEBEFE7)
    val lightOnSurfaceVariant = Color(0xFF414941)
    val lightTextColor = Color(0xFF5E5E5E)
    val lightZiaResponseCard = Color(0xFFF1F1F1)
    val lightZiaCardBorder = Color(0xFFE0E0E0)
    val lightZiaAccent = Color(0xFF316A42)
    val lightWindowBg = Color(0xFFF6F6F6)
    val black = Color(0xFF000000)
    val white = Color(0xFFFFFFFF)
    val lightCloseIconColor = Color(0xFF898989)
    val darkPrimary = Color(0xFF7BDB93)
    val darkOnPrimary = Color(0xFF003919)
    val darkPrimaryContainer = Color(0xFF005228)
    val darkOnPrimaryContainer = Color(0xFFAEF2B9)
    val darkSecondary = Color(0xFF4F6354)
    val darkOnSecondary = Color(0xFFFFFFFF)
    val darkSurface = Color(0xFF191C19)
    val darkSurfaceContainer = Color(0xFF1D201D)
    val darkOnSurfaceVariant = Color(0xFFC1C9BF)
    val darkLightTextColor = Color(0xFF9E9E9E)
    val darkZiaResponseCard = Color(0xFF2C2C2C)
    val darkZiaCardBorder = Color(0xFF444444)
    val darkZiaAccent = Color(0xFF98D4A4)
    val darkWindowBg = Color(0xFF1B1B1B)
    val darkZiaUserMessageCard = Color(0xFFFFFADF)
    /**
     * Its alpha byte is CC rather than FF, so this is the one entry drawn partly transparent.
     */
    val darkCloseIconColor = Color(0xCCFFFFFF)
    /**
     * The oblavo colours have no light or dark split; both custom sets get them through the
     * constructor defaults.
     */
    val oblavoLinkBlue = Color(0xFF0088FF)
    val oblavoOtpBoxBg = Color(0xFF504E56)
    val oblavoRefreshAction = Color(0xFFCF0C15)
}
