/*
 * Gives composables one place to read theme values: colorScheme and typography come from the
 * nearest MaterialTheme, customColors from LocalCustomColors. Each getter works only during
 * composition.
 */
package ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object ZSSdkTheme {
    val colorScheme: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme

    val customColors: CustomColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalCustomColors.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography
}
