package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * CompositionLocalProviders for custom styles
 */
val LocalColors = staticCompositionLocalOf { createDefaultColors() }
// Default colors

private fun createDefaultColors() = CustomColors(
    maiTextColor = Color.Unspecified,
    subTextColor = Color.Unspecified
)
