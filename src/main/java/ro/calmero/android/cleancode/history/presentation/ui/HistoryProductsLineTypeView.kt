/*
 * Horizontal RecyclerView that shows at most ten history products through
 * HistoryProductsLineTypeAdapter. All wiring happens in the constructor. Callers then set products
 * and the two optional listeners in any order, since the adapter's callback reads the listener
 * fields when an event happens rather than at setup. A click goes to the outer product listener
 * and then to the state listener; a bind goes to the state listener only.
 */
package ro.calmero.android.cleancode.history.presentation.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import ro.calmero.android.R
import ro.calmero.android.cleancode.recommendations.presentation.HorizontalProductsContent
import ro.calmero.android.cleancode.recommendations.presentation.ProductItemListener
import ro.calmero.android.cleancode.recommendations.presentation.ProductItemStateListener
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.LogUtils
import ro.calmero.android.utils.itemdecoration.HorizontalSpacesItemDecoration
import androidx.recyclerview.widget.RecyclerView

class HistoryProductsLineTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), HorizontalProductsContent {

    companion object {
        private const val TAG = "HistoryProductsLineTypeView"

        private const val MAX_NUMBER_OF_PRODUCTS = 10
    }

    private lateinit var historyAdapter: HistoryProductsLineTypeAdapter

    /**
     * Both listener fields are nullable and may be reset to null by the setters; events then only
     * log a warning.
     */
    private var productItemStateCallback: ProductItemStateListener? = null
    private var outerProductCallback: ProductItemListener? = null

    init {
        setupRecyclerView(context)
    }

    private fun setupRecyclerView(ctx: Context) {
        val adapterProductItemCallbackState = object : ProductItemStateListener {
            override fun onItemClick(
                product: Product,
                itemPosition: Int
            ) {
                // A missing listener is logged as a warning rather than thrown, and the state
                // listener is still notified after it.
                outerProductCallback?.onItemClick(product, itemPosition) ?:
                LogUtils.LOGW(TAG, "No product clicked callback set")

                productItemStateCallback?.onItemClick(product, itemPosition) ?:
                LogUtils.LOGW(TAG, "No product state callback set")
            }

            override fun onItemBound(product: Product, itemPosition: Int) {
                productItemStateCallback?.onItemBound(product, itemPosition) ?:
                LogUtils.LOGW(TAG, "No product state callback set")
            }
        }

        layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)

        val space = ctx.resources.getDimensionPixelSize(
            R.dimen.listing_list_type_divider_horizontal_space
        )
        addItemDecoration(HorizontalSpacesItemDecoration(space, true, true))

        // The adapter starts empty, so nothing shows until setProducts is called.
        historyAdapter = HistoryProductsLineTypeAdapter(
            dataSet = listOf(),
            productAdapterCallback = adapterProductItemCallbackState)
        adapter = historyAdapter
        setHasFixedSize(true)
    }

    override fun setProducts(products: List<Product>, isRecommendationsFavoriteEnabled: Boolean) {
        if (products.isNotEmpty()) {
            // Only the first MAX_NUMBER_OF_PRODUCTS are kept: with 14 products, items 0 to 9 are
            // shown; with 3, all 3 are shown.
            val stoppedItems = products.take(MAX_NUMBER_OF_PRODUCTS)
            historyAdapter.setNewItems(stoppedItems)
        } else {
            // An empty list clears the adapter instead of passing an empty list on.
            historyAdapter.clear()
        }
    }

    override fun setProductCallback(callback: ProductItemListener?) {
        outerProductCallback = callback
    }

    override fun setProductViewStateCallback(callback: ProductItemStateListener?) {
        productItemStateCallback = callback
    }
}
