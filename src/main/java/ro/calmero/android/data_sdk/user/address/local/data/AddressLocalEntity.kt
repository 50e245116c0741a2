/*
 * Stored row form of an address, with every field non-null.
 */
package ro.calmero.android.data_sdk.user.address.local.data

data class AddressLocalEntity(
    val id: Int,
    val name: String,
    val phone: String,
    val locality: String,
    val street: String,
    val postalCode: String,
)
