/*
 * One product of a QR order; pnk identifies it between list updates.
 */
package ro.calmero.android.cleancode.orders.domain

data class OrderProductDomainModel(
    val pnk: String,
    val image: String?,
)
