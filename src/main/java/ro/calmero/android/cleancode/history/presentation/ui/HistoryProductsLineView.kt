/*
 * Shows a card with a horizontal list of history products, or an empty-history layout when there
 * are none, plus a button that opens the History bottom destination. The init block inflates the
 * card layout and then the products-list layout, inserts the list into the content container and
 * adjusts its margins. setHistoryProducts and showEmptyHistoryProducts switch between the list
 * state and the empty state. Product and product-state callbacks go straight to the list content
 * view, while the line-visible callback is held here until setIsShownToUser fires it.
 */
package ro.calmero.android.cleancode.history.presentation.ui

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode.history.domain.model.HistoryProducts
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.navigation.util.BottomNavigator
import ro.calmero.android.cleancode.navigation.util.NavUtil
import ro.calmero.android.cleancode.recommendations.presentation.HorizontalLineVisibleListener
import ro.calmero.android.cleancode.recommendations.presentation.HorizontalProductsContent
import ro.calmero.android.cleancode.recommendations.presentation.ProductItemListener
import ro.calmero.android.cleancode.recommendations.presentation.ProductItemStateListener
import ro.calmero.android.cleancode.recommendations.presentation.TrackableHorizontalView
import ro.calmero.android.holders.Product
import ro.calmero.android.views.FontButton

class HistoryProductsLineView : CardView, HistoryProductsView,
        TrackableHorizontalView {

    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null
    ) : super(context, attrs)

    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /**
     * Root of the products-list layout, inserted into ll_history_content; its visibility is
     * switched between the list and empty states.
     */
    private var productsView: View
    /**
     * The same object as productsView, cast once in init so callers can pass products and
     * callbacks without casting again.
     */
    private val productsContentView: HorizontalProductsContent
    private var lineVisibleCallback: HorizontalLineVisibleListener? = null

    init {
        inflate(context, R.layout.include_history, this)

        // The container is passed as the parent with attachToRoot false, so the returned view
        // carries LinearLayout params, which extend MarginLayoutParams;
        // updateTopBottomMarginsToProductsView depends on that for its cast.
        productsView = LayoutInflater.from(context)
                .inflate(
                        R.layout.include_history_products_list_type,
                        findViewById<LinearLayout>(R.id.ll_history_content),
                        false
                )

        // Index 1 makes the list the container's second child, so the included layout must already
        // have at least one child there, or addView throws IndexOutOfBoundsException.
        findViewById<LinearLayout>(R.id.ll_history_content)!!.addView(productsView, PRODUCTS_CHILD_POSITION_IN_PARENT)
        updateTopBottomMarginsToProductsView(productsView)
        // The root of include_history_products_list_type must implement HorizontalProductsContent,
        // or this cast throws ClassCastException while the view is being built.
        productsContentView = productsView as HorizontalProductsContent
    }

    private fun updateTopBottomMarginsToProductsView(productsView: View) {
        // The cast relies on the params set during inflation; only the top and bottom margins are
        // replaced, from dimension resources.
        val params = (productsView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.listing_products_margin_top)
            bottomMargin = resources.getDimensionPixelSize(R.dimen.listing_products_margin_bottom)
        }
        // Assigning the params back makes the view take the new margins at its next layout.
        productsView.layoutParams = params
    }

    /**
     * The empty view is hidden first, then the list and the More button are shown; each call
     * replaces the list's products and sets a fresh click listener on the button.
     */
    override fun setHistoryProducts(historyProducts: HistoryProducts) {
        hideEmptyHistoryView()
        setProductsView(historyProducts.products)
        setMoreView()
    }

    override fun showEmptyHistoryProducts() {
        // The list and the More button are both hidden so that only the empty-history layout
        // shows.
        productsView.visibility = View.GONE
        findViewById<FontButton>(R.id.btn_history_more)!!.visibility = View.GONE

        showEmptyHistoryView()
    }

    override fun setProductCallback(callback: ProductItemListener?) {
        this.productsContentView.setProductCallback(callback)
    }

    override fun setProductStateCallback(callback: ProductItemStateListener?) {
        this.productsContentView.setProductViewStateCallback(callback)
    }

    override fun setLineVisibleToUserCallback(callback: HorizontalLineVisibleListener?) {
        this.lineVisibleCallback = callback
    }

    /**
     * Does nothing until setLineVisibleToUserCallback has stored a listener.
     */
    override fun setIsShownToUser() {
        lineVisibleCallback?.onLineVisibleToUser()
    }

    private fun setProductsView(products: List<Product>) {
        productsView.visibility = View.VISIBLE
        productsContentView.setProducts(products)
    }

    private fun showEmptyHistoryView() {
        findViewById<LinearLayout>(R.id.layout_no_history)!!.visibility = View.VISIBLE
    }

    private fun hideEmptyHistoryView() {
        findViewById<LinearLayout>(R.id.layout_no_history)!!.visibility = View.GONE
    }

    private fun setMoreView() {
        with(findViewById<FontButton>(R.id.btn_history_more)!!) {
            visibility = View.VISIBLE
            setOnClickListener {
                // Inside the with block, context is the button's context, usually the hosting
                // activity.
                val activity = context
                if (activity != null) {
                    // Obtain the correct navigator instance
                    val activityNavigator = activity as? EmagActivity
                    // If the context is not an EmagActivity, or that activity returns no
                    // navigator, the navigator from NavUtil is used instead.
                    val navigator: BottomNavigator = activityNavigator?.findBottomNavigator() ?: NavUtil.findBottomNavigator()
                    // Trigger navigation using the navigator instance
                    navigator.navigateUsing(activity, BottomDestination.History, Bundle())
                }
            }
        }
    }

    companion object {
        private const val PRODUCTS_CHILD_POSITION_IN_PARENT = 1
    }
}
