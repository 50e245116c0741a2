/*
 * Shows the waiting QR orders: on create it loads them once in the activity's lifecycle scope,
 * turns each into three rows (code, products, price) using the ids viewed so far, then records all
 * loaded ids as viewed. The adapter picks a view holder for each row kind.
 */
package ro.calmero.android.cleancode.orders.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode.cart.presentation.view.regular.ShowProductDetailsAction
import ro.calmero.android.cleancode.orders.adapter.OrderPriceVH
import ro.calmero.android.cleancode.orders.adapter.OrderProductsVH
import ro.calmero.android.cleancode.orders.adapter.OrderVH
import ro.calmero.android.cleancode.orders.data.source.OrdersRepository
import ro.calmero.android.cleancode.orders.domain.OrderDisplayableItem
import ro.calmero.android.cleancode.orders.domain.QRDomainModel
import ro.calmero.android.core.network.ApiResult

/**
 * The orders that wait in an easybox: for each, the code that opens its locker, its products and what is left to
 * pay. Once shown, the orders are no longer new. A product opens its page.
 */
class ActivityQrOrders : AppCompatActivity() {

    private val ordersRepository: OrdersRepository by inject()

    /**
     * A product tap runs ShowProductDetailsAction with REF and the tapped pnk.
     */
    private val adapter = LiveAdapter<OrderDisplayableItem>()
        .withDelegator(OrderVH.Delegator())
        .withDelegator(OrderProductsVH.Delegator(onProductClick = { pnk -> ShowProductDetailsAction(REF, pnk).invoke(this) }))
        .withDelegator(OrderPriceVH.Delegator())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_orders)
        setTitle(R.string.qr_orders_title)
        ActivityCompat.requireViewById<RecyclerView>(this, R.id.rvOrders).adapter = adapter

        lifecycleScope.launch {
            // A failed call, a null body or null data all end as an empty list, so no rows show
            // and nothing is marked.
            val orders = (ordersRepository.getQrOrders() as? ApiResult.Success)?.data?.data.orEmpty()
            // Viewed ids are read before marking, so orders shown for the first time still count
            // as new on this visit.
            adapter.submitList(QRDomainModel.createRows(orders, ordersRepository.getViewedOrders()))
            // Marking after submitting means these orders are no longer new on the next visit.
            ordersRepository.markOrdersAsViewed(orders.map { it.orderId })
        }
    }

    companion object {
        private const val REF = "qr_orders"

        @JvmStatic
        fun launch(context: Context) = context.startActivity(Intent(context, ActivityQrOrders::class.java))
    }
}
