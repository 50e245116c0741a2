/*
 * Tests DarkThemeUtil against the app's remote config, whose is_dark_mode_enabled switch gates the
 * user's dark theme choice. The switch is flipped by replacing the remote config defaults. Because
 * setDefaultsAsync completes later, each step waits off the main looper until the adapter reads
 * the expected value. forgetTheDarkTheme runs after each test so the choice made here does not
 * carry over.
 */
package ro.calmero.android.cleancode._common.utils

import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.cleancode.remoteconfig.startFirebase
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.testutil.forgetTheDarkTheme
import ro.calmero.android.testutil.waitOffLooper

@RunWith(RobolectricTestRunner::class)
class DarkThemeUtilTest {

    private fun waitForDarkModeSwitch(enabled: Boolean) =
        waitOffLooper(5000) { RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean("is_dark_mode_enabled") == enabled }

    @After
    fun forgetTheChoice() = forgetTheDarkTheme()

    @Test
    fun theAppAppliesItsModeAtStart() {
        // EmagApp applied a fresh install's mode (follow the system, or light while the remote switch reads off),
        // not AppCompat's unset default or the mode left before.
        val atStart = AppCompatDelegate.getDefaultNightMode()
        assertTrue("$atStart", atStart == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM || atStart == AppCompatDelegate.MODE_NIGHT_NO)
    }

    @Test
    fun chosenModeIsStoredAndAppliedOnlyWhileRemoteConfigEnablesDarkMode() {
        AndroidContext.instance().init(RuntimeEnvironment.getApplication())
        startFirebase()
        waitForDarkModeSwitch(true)

        // With the switch on, choosing night mode is stored, applied to AppCompatDelegate at once
        // and reported as the "dark" theme string.
        DarkThemeUtil.updateDarkThemeMode(AppCompatDelegate.MODE_NIGHT_YES)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, DarkThemeUtil.darkThemeMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("dark", DarkThemeUtil.dfpAppTheme)

        val defaults = getRemoteConfigDefaultValues()
        try {
            // Adding the key on top of the app's defaults overrides only the switch, turning dark
            // mode off while the other defaults keep their values.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults + ("is_dark_mode_enabled" to false))
            waitForDarkModeSwitch(false)
            // The app reads light while the switch is off.
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, DarkThemeUtil.darkThemeMode)
            assertEquals("light", DarkThemeUtil.dfpAppTheme)
        } finally {
            // The finally block restores the defaults and waits until the switch reads on again,
            // so a failed assertion does not leave dark mode disabled for later tests.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults)
            waitForDarkModeSwitch(true)
        }
        // The stored choice stayed.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, DarkThemeUtil.darkThemeMode)
    }
}
