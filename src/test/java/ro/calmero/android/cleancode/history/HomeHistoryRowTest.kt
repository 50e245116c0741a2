/*
 * Binds a HomeHistoryViewHolder in a plain Activity and checks what it shows and tracks. The
 * tracker and click callback record into `tracked` and `opened`. The first test loads the guest's
 * history through provideGetNavigationHistoryTask after posting two views, binds it, and checks
 * the order of the products. It then checks that tracking waits for the IN_VIEW_PORT payload and
 * that a tap reports the product. The second test binds an empty history and checks the empty
 * state. `bind` lays out both the row and its inner product list, since their children only exist
 * after a layout pass.
 */
package ro.calmero.android.cleancode.history

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.provideGetNavigationHistoryTask
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.history.domain.model.HistoryProducts
import ro.calmero.android.cleancode.home.data.model.HomeHistoryItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeHistoryViewHolder
import ro.calmero.android.cleancode.recommendations.presentation.tracking.HorizontalWidgetTrackingListener
import ro.calmero.android.cleancode.recommendations.presentation.tracking.TrackableHorizontalLineWidget
import ro.calmero.android.holders.Product
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

@RunWith(RobolectricTestRunner::class)
class HomeHistoryRowTest {

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }

    /**
     * partNumberKeys reported by the row's product click callback.
     */
    private val opened = mutableListOf<String>()
    /**
     * Tracking events in order: "line <alias>" for a line shown, and a partNumberKey for each
     * product shown.
     */
    private val tracked = mutableListOf<String>()
    private val tracker = object : HorizontalWidgetTrackingListener {
        override fun onItemVisible(horizontalLineWidget: TrackableHorizontalLineWidget, linePosition: Int, product: Product, productPositionInLine: Int) {
            tracked.add(product.partNumberKey)
        }
        // Click tracking is not recorded; clicks are checked through `opened`.
        override fun onItemClick(horizontalLineWidget: TrackableHorizontalLineWidget, linePosition: Int, product: Product, productPositionInLine: Int) {}
        override fun onItemsLineVisible(horizontalLineWidget: TrackableHorizontalLineWidget, linePosition: Int) {
            tracked.add("line ${horizontalLineWidget.trackingAlias}")
        }
    }

    // the calls go out as a guest, as the server calls this test makes, whatever session an earlier test left
    @Before
    fun dropOldServiceAndSession() {
        // Clearing both tokens makes the history read and the posted views share one guest
        // session.
        dropLegacyInstances()
        TokenStoreImpl.getSapiTokenInstance().store(null, "")
        TokenStoreImpl.getJwtTokenInstance().store(null, "")
    }

    private fun bind(item: HomeHistoryItem): Pair<View, HomeHistoryViewHolder> {
        // A plain Activity is enough to host the row and attach it to a window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Inflated with no parent, then made the content view below.
        val row = LayoutInflater.from(activity).inflate(R.layout.item_home_history, null, false)
        activity.setContentView(row)
        // The click callback records the product's key and ignores the second argument.
        val holder = HomeHistoryViewHolder(row, { product, _ -> opened.add(product.partNumberKey) }, tracker)
        // An empty payload list is a full bind, which by itself does not trigger tracking.
        holder.bind(item, emptyList())
        // The row and then its inner product list are laid out so the list's children exist for
        // the checks.
        row.measure(0, 0); row.layout(0, 0, 1080, 800)
        row.findViewById<RecyclerView>(R.id.custom_history_products_container)!!.run { measure(0, 0); layout(0, 0, 1080, 400) }
        return row to holder
    }

    @Test
    fun theHomeHistoryRowShowsTheViewedProductsLatestFirstAndTracksThemOnceShown() {
        // PHONE1 is posted last, so it comes first in the history.
        for (pnk in listOf("PHONE2", "PHONE1")) {
            server.call("POST", "account/history", null, """{"pnk":"$pnk"}""")
        }
        var products: List<Product>? = null
        // The history is read through the app's own task, so the row gets the products in the form
        // the home screen gets them; onSuccess runs asynchronously.
        provideGetNavigationHistoryTask().execute(KtDisposableSingleObserver(onSuccess = { products = it.data.historyResponse?.historyProducts }))
        // Waits until onSuccess has stored the products.
        waitUntil { products != null }

        val (row, holder) = bind(HomeHistoryItem(HistoryProducts(products!!)))
        val line = row.findViewById<RecyclerView>(R.id.custom_history_products_container)!!
        assertEquals(listOf("Telefon Nova X 128GB", "Telefon Orion 5 64GB"),
            (0 until line.childCount).map { line.getChildAt(it).findViewById<TextView>(R.id.tv_history_product_name)!!.text.toString() })
        // A plain bind shows the products but tracks nothing.
        assertEquals(emptyList<String>(), tracked)

        // Binding again with the IN_VIEW_PORT payload triggers tracking: first the line, under its
        // alias "history", then each product in displayed order.
        holder.bind(HomeHistoryItem(HistoryProducts(products!!)), listOf(HomeContentAdapter.Payload.IN_VIEW_PORT))
        assertEquals(listOf("line history", "PHONE1", "PHONE2"), tracked)
        // Child 0 is PHONE1, the latest viewed.
        line.getChildAt(0).performClick()
        assertEquals(listOf("PHONE1"), opened)
    }

    @Test
    fun anEmptyHistoryShowsTheEmptyStateWithoutTheMoreButton() {
        // An empty list shows the no-history layout and hides both the more button and the product
        // list.
        val (row, _) = bind(HomeHistoryItem(HistoryProducts(emptyList())))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.layout_no_history)!!.visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.btn_history_more)!!.visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.custom_history_products_container)!!.visibility)
    }
}
