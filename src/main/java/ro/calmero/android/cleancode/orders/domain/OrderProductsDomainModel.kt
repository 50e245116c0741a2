/*
 * Product row of one QR order, carrying the order id with its products.
 */
package ro.calmero.android.cleancode.orders.domain

data class OrderProductsDomainModel(
    val orderId: String,
    val products: List<OrderProductDomainModel>,
) : OrderDisplayableItem
