/*
 * Holds a product's optional id, quantity and price.
 */
package ro.calmero.android.holders

data class FacebookTrackerProduct(
    val id: String?,
    val quantity: Int?,
    val price: Double?
)
