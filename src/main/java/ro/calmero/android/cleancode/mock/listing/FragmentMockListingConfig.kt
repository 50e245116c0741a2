/*
 * Shows the listing mock switches, read from a preference XML resource in onCreate.
 */
package ro.calmero.android.cleancode.mock.listing

import android.os.Bundle
import android.preference.PreferenceFragment
import ro.calmero.android.R
import ro.calmero.android.cleancode.mock.util.crashIfRelease

/**
 * Preference screen for toggling the listing mocks read by MockConfigItemListing.
 */
class FragmentMockListingConfig : PreferenceFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed ahead of inflation, so the listing preferences are added only after this returns.
        crashIfRelease()
        addPreferencesFromResource(R.xml.mock_listing_config_preference)
    }
}
