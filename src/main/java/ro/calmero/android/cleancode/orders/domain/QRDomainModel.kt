package ro.calmero.android.cleancode.orders.domain

import ro.calmero.android.cleancode.orders.data.model.QrOrderResponse

/**
 * The pickup code of one order waiting in an easybox.
 */
data class QRDomainModel(
    val qrTitle: String?,
    val easyboxName: String?,
    val easyboxAddress: String?,
    val password: String,
    val iconBase64: String?,
    val isNew: Boolean,
) : OrderDisplayableItem {

    companion object {
        /** Each order gives its pickup code, its products and its price rows; an order not yet viewed is new. */
        fun createRows(orders: List<QrOrderResponse>, viewedOrders: Set<String>): List<OrderDisplayableItem> =
            orders.flatMap { order ->
                listOf(
                    QRDomainModel(order.title, order.easyboxName, order.easyboxAddress, order.password.orEmpty(),
                        order.qrCode, order.orderId !in viewedOrders),
                    OrderProductsDomainModel(order.orderId, order.products.orEmpty().map { OrderProductDomainModel(it.pnk, it.image) }),
                    OrderPriceDomainModel(order.total, order.pickUntil),
                )
            }
    }
}
