/*
 * Hosts the address list. The list fragment is added only on first creation, because after a
 * recreation the fragment manager restores it and adding it again would stack a second copy.
 */
package ro.calmero.android.cleancode.adresses_companies.addresses.listing

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import ro.calmero.android.R

@AndroidEntryPoint
class AddressListingActivity : Hilt_AddressListingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_listing)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, AddressListingFragment())
                .commit()
        }
    }
}
