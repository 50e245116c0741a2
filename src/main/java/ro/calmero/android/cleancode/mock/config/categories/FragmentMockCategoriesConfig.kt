/*
 * Inflates the categories mock settings from their preference XML while the fragment is being
 * created.
 */
package ro.calmero.android.cleancode.mock.config.categories

import android.os.Bundle
import android.preference.PreferenceFragment
import ro.calmero.android.R
import ro.calmero.android.cleancode.mock.util.crashIfRelease

/**
 * Preference screen for toggling the categories mocks read by MockConfigItemCategories.
 */
class FragmentMockCategoriesConfig : PreferenceFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Comes first in onCreate; the settings load only after this check returns normally.
        crashIfRelease()
        addPreferencesFromResource(R.xml.mock_categories_config_preference)
    }
}
