/*
 * ZSSdkTheme picks a light or dark Material scheme and the matching custom colour set from a
 * single flag, publishes the custom set through LocalCustomColors, then wraps the content in
 * MaterialTheme. Material colours not named in the two schemes below keep the library's defaults
 * for that mode.
 */
package ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

/**
 * Fallback when no ZSSdkTheme is above the caller. Every colour is Color.Unspecified except the
 * oblavo defaults.
 */
val LocalCustomColors = compositionLocalOf { defaultCustomColors() }

/**
 * Builds a fresh scheme on each call; compositionLocalOf runs it only when a reader has no
 * provider above it.
 */
private fun defaultCustomColors(): CustomColorScheme {
    return CustomColorScheme()
}

private val LightColorSdkScheme = lightColorScheme(
    primary = ZsPalette.lightPrimary,
    onPrimary = ZsPalette.lightOnPrimary,
    primaryContainer = ZsPalette.lightPrimaryContainer,
    onPrimaryContainer = ZsPalette.lightOnPrimaryContainer,
    secondary = ZsPalette.lightSecondary,
    onSecondary = ZsPalette.lightOnSecondary,
    surface = ZsPalette.lightSurface,
    surfaceContainer = ZsPalette.lightSurfaceContainer,
    onSurfaceVariant = ZsPalette.lightOnSurfaceVariant,
)

private val DarkColorSdkScheme = darkColorScheme(
    primary = ZsPalette.darkPrimary,
    onPrimary = ZsPalette.darkOnPrimary,
    primaryContainer = ZsPalette.darkPrimaryContainer,
    onPrimaryContainer = ZsPalette.darkOnPrimaryContainer,
    secondary = ZsPalette.darkSecondary,
    onSecondary = ZsPalette.darkOnSecondary,
    surface = ZsPalette.darkSurface,
    surfaceContainer = ZsPalette.darkSurfaceContainer,
    onSurfaceVariant = ZsPalette.darkOnSurfaceVariant,
)

/**
 * darkTheme defaults to the system setting. Both choices read the same flag, so Material and
 * custom colours never mix light and dark. No typography is passed, so MaterialTheme keeps
 * whatever it would use without one.
 */
@Composable
fun ZSSdkTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colorScheme = if (darkTheme) DarkColorSdkScheme else LightColorSdkScheme
    val customColors = if (darkTheme) CustomColorsDefaults.darkCustomColors else CustomColorsDefaults.lightCustomColors

    // The provider sits outside MaterialTheme so the content sees both values; with
    // compositionLocalOf, a changed value recomposes only the places that read it.
    CompositionLocalProvider(LocalCustomColors provides customColors) {
        MaterialTheme(
            colorScheme = colorScheme,
            content = content
        )
    }
}
