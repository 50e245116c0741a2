/*
 * Opens the mock config PreferenceActivity directly on the home mock screen. One test checks that
 * checking a box there changes what MockConfigItemHome.get() reports. The other checks that,
 * without the debuggable flag, building the screen throws IllegalAccessException. Each test sets
 * or clears the flag on the application info before calling open(), because the refusal happens
 * during setup.
 */
package ro.calmero.android.cleancode.mock.config

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.preference.CheckBoxPreference
import android.preference.PreferenceActivity
import android.preference.PreferenceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode.mock.config.home.FragmentMockHomeConfig
import ro.calmero.android.cleancode.mock.config.home.MockConfigItemHome

/** The debug mock settings: a switch on a section's screen is what its mock config reads; a release build refuses the screen. */
@RunWith(RobolectricTestRunner::class)
class ActivityMockConfigTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * EXTRA_SHOW_FRAGMENT makes the PreferenceActivity show the named fragment directly rather
     * than a list of headers.
     */
    private fun open() = Robolectric.buildActivity(
        ActivityMockConfig::class.java,
        Intent(app, ActivityMockConfig::class.java)
            .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, FragmentMockHomeConfig::class.java.name)
    ).setup().get()

    @Test
    fun aSwitchedMockIsReadByItsConfig() {
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val screen = open()
        // single() fails if the screen holds no PreferenceFragment or more than one.
        val fragment = screen.fragmentManager.fragments.filterIsInstance<PreferenceFragment>().single()
        // The value is false before the change, so the true read after it can only come from the
        // checkbox.
        assertEquals(false, MockConfigItemHome.get().mockHomeData)

        (fragment.findPreference("mockHomeData") as CheckBoxPreference).isChecked = true
        assertEquals(true, MockConfigItemHome.get().mockHomeData)
    }

    @Test
    fun aReleaseBuildRefusesTheScreen() {
        // Clears only the debuggable bit and keeps every other flag.
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        assertThrows(IllegalAccessException::class.java) { open() }
    }
}
