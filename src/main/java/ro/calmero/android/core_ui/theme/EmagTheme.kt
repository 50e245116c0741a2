/*
 * Gives composables one entry point to the current colors and typography, read from composition
 * locals on each access.
 */
package ro.calmero.android.core_ui.theme

import androidx.compose.runtime.Composable

object EmagTheme {
    val colors: EmagColors
        @Composable get() = LocalEmagColors.current

    val typography: EmagTypography
        @Composable get() = LocalEmagTypography.current
}
