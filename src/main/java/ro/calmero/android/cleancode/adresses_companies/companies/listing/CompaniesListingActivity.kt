/*
 * Hosts CompaniesListingFragment in fragment_container and adds it only on first creation; after
 * recreation the fragment manager restores the existing fragment, so adding it again would stack a
 * duplicate.
 */
package ro.calmero.android.cleancode.adresses_companies.companies.listing

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import ro.calmero.android.R

@AndroidEntryPoint
class CompaniesListingActivity : Hilt_CompaniesListingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_companies_listing)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, CompaniesListingFragment())
                .commit()
        }
    }
}
