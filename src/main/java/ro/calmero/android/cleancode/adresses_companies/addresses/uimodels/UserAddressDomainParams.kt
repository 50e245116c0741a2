package ro.calmero.android.cleancode.adresses_companies.addresses.uimodels

import ro.calmero.android.cleancode.user_v2._address.data.model.Address

/**
 * The address that an address task adds, edits, checks or deletes.
 */
data class UserAddressDomainParams(val address: Address)
