/*
 * Base for the mock config items: each instance reads the default SharedPreferences when built,
 * and subclasses query them in their initializers.
 */
package ro.calmero.android.cleancode.mock.config

import android.content.SharedPreferences
import android.preference.PreferenceManager
import ro.calmero.android.singletons.AndroidContext

open class MockConfigItem {
    protected val sharedPref: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(AndroidContext.instance().get())
}
