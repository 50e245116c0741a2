/*
 * Marks a composable for one preview, named Day, with night mode off.
 */
package ro.calmero.android.core_ui.components.styled

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Day", uiMode = Configuration.UI_MODE_NIGHT_NO)
annotation class DayPreview
