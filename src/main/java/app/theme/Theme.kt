/*
 * Defines light and dark Material color schemes plus matching custom text colors. BottomSheetTheme
 * picks one set of each based on isDarkTheme, which defaults to the system setting. From the
 * chosen colors it derives 16sp main and 14sp secondary text styles. It provides these through
 * LocalColors and LocalTypography, then wraps the content in MaterialTheme. The dark scheme sets
 * only background, onBackground and surface, so every other role keeps darkColorScheme defaults.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Material color scheme for light mode
 */
private val LightColorScheme = lightColorScheme(
    primary = Color(0xFF6200EE),
    onPrimary = Color.White,
    secondary = Color(0xFF03DAC6),
    onSecondary = Color.Black,
    background = Color(0xFFF6F6F6),
    onBackground = Color.Black,
    surface = Color.White,
    onSurface = Color.Black
)
// Custom color scheme for light mode

private val LightCustomColors = CustomColors(
    maiTextColor = Color(0xFF000000),
    subTextColor = Color(0xFF808080)
)
// Material color scheme for dark mode

private val DarkColorScheme = darkColorScheme(
    background = Color(0xFF1B1B1B),
    onBackground = Color.White,
    surface = Color(0xFF161616)
)
// Custom color scheme for dark mode

private val DarkCustomColors = CustomColors(
    maiTextColor = Color.White,
    subTextColor = Color(0x99FFFFFF)
)

/**
 * Theme Configuration :: bottom sheet theme
 */
@Composable
fun BottomSheetTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // With isDarkTheme true, this picks DarkColorScheme and the next step picks DarkCustomColors;
    // with false, both light sets are used.
    val colors = if (isDarkTheme) {
        DarkColorScheme
    } else {
        LightColorScheme
    }
    val customStyleColors = if (isDarkTheme) {
        DarkCustomColors
    } else {
        LightCustomColors
    }
    // Built on every composition from the chosen custom colors, so the text styles' colors always
    // follow the light or dark choice.
    val customStyles = CustomTypography(
        maiText = TextStyle(color = customStyleColors.maiTextColor, fontSize = 16.sp),
        subText = TextStyle(color = customStyleColors.subTextColor, fontSize = 14.sp)
    )
    // set values to custom composition locals
    CompositionLocalProvider(
        LocalColors provides customStyleColors,
        LocalTypography provides customStyles
    ) {
        // set values to material composition locals
        MaterialTheme(
            colorScheme = colors,
            typography = MaterialTheme.typography,
            content = content
        )
    }
}
