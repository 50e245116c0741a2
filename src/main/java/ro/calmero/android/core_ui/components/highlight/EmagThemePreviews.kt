/*
 * Renders an annotated composable's preview twice: once with night mode off, once with it on.
 */
package ro.calmero.android.core_ui.components.highlight

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class EmagThemePreviews
