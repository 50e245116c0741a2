/*
 * Groups fifteen text styles, one per named role, into one value that a theme can hand out.
 */
package ro.calmero.android.core_ui.theme

import androidx.compose.ui.text.TextStyle

/**
 * Only code in this module can call the internal constructor, so other modules receive instances
 * rather than build them.
 */
data class EmagTypography internal constructor(
    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val title4: TextStyle,
    val subtitle1: TextStyle,
    val subtitle2: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val body3: TextStyle,
    val body4: TextStyle,
    val body5: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
    val button1: TextStyle,
    val button2: TextStyle,
)
