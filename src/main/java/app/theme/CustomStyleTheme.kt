package app.theme

import androidx.compose.runtime.Composable

/**
 * Composition local to easily access custom material styles
 */
object CustomStyleTheme {

    /**
     * Reads the nearest provided typography; outside BottomSheetTheme this is the
     * TextStyle.Default pair.
     */
    val typography: CustomTypography
        @Composable
        get() = LocalTypography.current
}
