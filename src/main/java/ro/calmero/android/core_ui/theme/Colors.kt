/*
 * Builds the light and dark color sets from positional arguments and a composition local that
 * hands one of them to the theme. Both sets end with a default EmagExtraColors, so the rating-bar
 * colors are identical in either mode.
 */
package ro.calmero.android.core_ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// Arguments follow the declaration order of EmagColors.
val EmagLightColors = EmagColors(
    Color(0xFF0187F8),
    Color(0xFF4359C7),
    Color(0xFF7040A4),
    Color(0xFFA0318C),
    Color(0xFFFF4040),
    Color(0xFFF3F5F8),
    Color(0xFFE5F2FD),
    Color(0xFFFFFFFF),
    Color(0xFFF4F6F9),
    Color(0xFFF4F6F9),
    Color(0xFF2A343F),
    Color(0xFFF4F9FF),
    Color(0xFF556B82),
    Color(0xFF77899B),
    Color(0xFFBBC4CD),
    Color(0xFF000000),
    Color(0xFFFFFFFF),
    Color(0xFF77899B),
    Color(0xFF009900),
    Color(0xFF329F60),
    Color(0xFFE51A20),
    Color(0xFFFFB100),
    Color(0xFF69AFF4),
    Color(0xFFFF7733),
    Color(0x14562F8B),
    Color(0x1AFFB100),
    Color(0xFFF4F6F9),
    Color(0xFFFFFFFF),
    Color(0xFF121417),
    Color(0xFF1E1E1E),
    Color(0xFF2A343F),
    Color(0xFF0187F8),
    Color(0xFFFF4040),
    Color(0xFF2E2E2E),
    Color(0xFFF4F9FF),
    EmagExtraColors()
)

/**
 * Uses the same slot layout as the light set, so each position means the same role in both sets.
 * Some slots keep the light value, including the first, the fifth and the last few.
 */
val EmagDarkColors = EmagColors(
    Color(0xFF0187F8),
    Color(0xFF697AD2),
    Color(0xFF8D66B6),
    Color(0xFFB35AA3),
    Color(0xFFFF4040),
    Color(0xFF121417),
    Color(0xFF1A2732),
    Color(0xFF1E1E1E),
    Color(0xFF2B3035),
    Color(0xFF2E2E2E),
    Color(0xFFF4F9FF),
    Color(0xFF2A343F),
    Color(0xFFA6B1BC),
    Color(0xFF7B8B9A),
    Color(0xFF404A54),
    Color(0xFFFFFFFF),
    Color(0xFF000000),
    Color(0xFF7B8B9A),
    Color(0xFF61C54F),
    Color(0xFF61C54F),
    Color(0xFFE93C41),
    Color(0xFFFEC133),
    Color(0xFF87BFF6),
    Color(0xFFFF7733),
    Color(0x1A8D66B6),
    Color(0xFF342E20),
    Color(0xFF2E2E2E),
    Color(0xFF1E1E1E),
    Color(0xFF121417),
    Color(0xFF1E1E1E),
    Color(0xFF2A343F),
    Color(0xFF0187F8),
    Color(0xFFFF4040),
    Color(0xFF2E2E2E),
    Color(0xFFF4F9FF),
    EmagExtraColors()
)

/**
 * Being static, a new provided value recomposes the whole subtree below the provider instead of
 * tracking individual readers. Reads without any provider fall back to the light set.
 */
val LocalEmagColors = staticCompositionLocalOf { EmagLightColors }
