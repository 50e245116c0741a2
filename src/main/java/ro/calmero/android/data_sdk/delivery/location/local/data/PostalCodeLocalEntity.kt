/*
 * Row of postal_code_table; isFavorite is stored as 1 or 0.
 */
package ro.calmero.android.data_sdk.delivery.location.local.data

data class PostalCodeLocalEntity(
    val id: Int,
    val subName: String,
    val pickupPointsCount: Int,
    val postalCodeValue: String,
    val isFavorite: Boolean = false,
)
