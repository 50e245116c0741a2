package ro.calmero.android.core_ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import ro.calmero.android.core.providers.DarkThemeUtilProviderHolder

@Composable
public fun EmagTheme(
    darkTheme: Boolean = DarkThemeUtilProviderHolder.isDarkThemeEnabled(),
    content: @Composable () -> Unit,
) {
    val colors = if (darkTheme) emagDarkColors else emagLightColors
    val typography = defaultEmagTypography()
    CompositionLocalProvider(
        localEmagColors provides colors,
        localEmagTypography provides typography,
        content = content,
    )
}
