package ro.calmero.android.cleancode.accessibility

import android.content.res.Configuration
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

/**
 * Dark status bar icons over the light screen, light ones in the dark theme.
 */
internal fun Fragment.setupStatusBar() {
    val window = requireActivity().window
    val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !night
}
