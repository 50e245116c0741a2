/*
 * Price row: the order total and pickup deadline as server text.
 */
package ro.calmero.android.cleancode.orders.domain

data class OrderPriceDomainModel(
    val price: String?,
    val expirationDate: String?,
) : OrderDisplayableItem
