package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/**
 * CompositionLocals for custom typography
 */
val LocalTypography = staticCompositionLocalOf { createDefaultTypography() }
// Default custom typography

private fun createDefaultTypography() = CustomTypography(
    maiText = TextStyle.Default,
    subText = TextStyle.Default
)
