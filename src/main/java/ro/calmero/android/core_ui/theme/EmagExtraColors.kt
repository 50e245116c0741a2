/*
 * Holds five rating-bar colors with defaults, shared whenever the no-argument constructor is used.
 */
package ro.calmero.android.core_ui.theme

import androidx.compose.ui.graphics.Color

data class EmagExtraColors(
    val ratingBar1: Color = Color(0xFFDD7C25),
    val ratingBar2: Color = Color(0xFFEF9C25),
    val ratingBar3: Color = Color(0xFFEFC225),
    val ratingBar4: Color = Color(0xFFB2CD1A),
    val ratingBar5: Color = Color(0xFF72C11D)
)
