/*
 * Picks a light or dark palette and a typography, then exposes both to content through composition
 * locals.
 */
package ro.calmero.android.core_ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import ro.calmero.android.core.providers.DarkThemeUtilProviderHolder

@Composable
public fun EmagTheme(
    darkTheme: Boolean = DarkThemeUtilProviderHolder.isDarkThemeEnabled(),
    content: @Composable () -> Unit,
) {
    // The darkTheme default reads the provider holder, but callers can pass a value to force
    // either palette.
    val colors = if (darkTheme) EmagDarkColors else EmagLightColors
    val typography = defaultEmagTypography()
    CompositionLocalProvider(
        LocalEmagColors provides colors,
        LocalEmagTypography provides typography,
        content = content,
    )
}
