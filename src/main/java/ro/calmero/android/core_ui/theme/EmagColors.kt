/*
 * Groups a theme's color roles into one immutable value of Compose Color fields, with more colors
 * nested in an EmagExtraColors instance; nothing has a default, so every role must be given when
 * it is built.
 */
package ro.calmero.android.core_ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Being a data class, it gets structural equality and copy, so a variant palette can be made by
 * copying and overriding only some roles.
 */
data class EmagColors(
    val primary: Color,
    val primaryVariant: Color,
    val secondary: Color,
    val secondaryVariant: Color,
    val accent: Color,
    val primaryBackground: Color,
    val secondaryBackground: Color,
    val cardPrimaryBackground: Color,
    val cardSecondaryBackground: Color,
    val widgetBackground: Color,
    val primaryText: Color,
    val primaryTextInverse: Color,
    val secondaryText: Color,
    val tertiaryText: Color,
    val disabledText: Color,
    val primaryIconBackground: Color,
    val primaryIconBackgroundInverse: Color,
    val secondaryIconBackground: Color,
    val success: Color,
    val successVariant: Color,
    val error: Color,
    val warning: Color,
    val info: Color,
    val orange: Color,
    val purple: Color,
    val yellowTint: Color,
    val shimmerItem: Color,
    val shimmerEffect: Color,
    val alwaysDarkPrimaryBackground: Color,
    val alwaysDarkCardBackground: Color,
    val alwaysDarkPrimaryText: Color,
    val alwaysDarkPrimary: Color,
    val alwaysDarkAccent: Color,
    val alwaysDarkWidgetBackground: Color,
    val alwaysLightPrimaryText: Color,
    val extra: EmagExtraColors,
)
