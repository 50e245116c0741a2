/*
 * Checks that the theme takes its palette from whichever DarkThemeUtilProvider is registered in
 * the holder. For each of dark and light, the test registers a provider, composes the theme in a
 * new activity, captures the theme's colors and expects the matching palette.
 */
package ro.calmero.android.core_ui.theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.core.providers.DarkThemeUtilProvider
import ro.calmero.android.core.providers.DarkThemeUtilProviderHolder

@RunWith(RobolectricTestRunner::class)
class EmagThemeTest {

    @Test
    fun themeTakesColorsFromDarkThemeProvider() {
        for (dark in listOf(true, false)) {
            // The holder is initialised again on every pass; the light case passes only if the
            // second init replaces the first.
            DarkThemeUtilProviderHolder.init(object : DarkThemeUtilProvider {
                override fun isDarkThemeEnabled() = dark
            })
            var colors: EmagColors? = null
            Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
                EmagTheme { colors = EmagTheme.colors }
            }
            // runs what the composition queued on Compose's main dispatcher: left there at the test's end, it stalls that dispatcher for later tests
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(if (dark) EmagDarkColors else EmagLightColors, colors)
        }
    }
}
