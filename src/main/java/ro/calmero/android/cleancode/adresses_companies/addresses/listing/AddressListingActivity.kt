package ro.calmero.android.cleancode.adresses_companies.addresses.listing

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddressListingActivity : Hilt_AddressListingActivity()
