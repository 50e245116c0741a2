/*
 * Row holder of the bundle listing. The constructor looks up the views and sets up a horizontal
 * list of product icons. bind fills seller, deliverer, icons, price and the cart button, and
 * routes clicks to the listener. The listener may be null, and then clicks do nothing.
 */
package ro.calmero.android.cleancode.product.presentation.details.bundle

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.Vendor
import ro.calmero.android.holders.bundles.BundleFirst
import ro.calmero.android.utils.PriceUiBuilder
import ro.calmero.android.utils.getCurrencyDisplayName

/**
 * One pack of the bundle listing: its seller (and the one that delivers it), the pictures of its
 * products, its price and its add to cart.
 */
class BundleListingVH(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Callbacks the row hands its clicks to.
     */
    interface BundleItemVhListener {
        fun onBundleVendorClick(vendor: Vendor)
        fun onClickInfoBubble(message: String)
        fun onProductDetailsClick(product: Product)
        fun onBundleAddToCart(bundleFirst: BundleFirst)
    }

    private val tvSoldBy: TextView = view.requireViewById(R.id.tvBundleSoldBy)
    private val tvDeliveredBy: TextView = view.requireViewById(R.id.tvBundleDeliveredBy)
    private val rvProducts: RecyclerView = view.requireViewById(R.id.rvBundleProducts)
    private val tvPrice: TextView = view.requireViewById(R.id.tvBundlePrice)
    private val btnAddToCart: Button = view.requireViewById(R.id.btnBundleAddToCart)
    private val iconsAdapter = BundleListingRowIconsAdapter()

    init {
        rvProducts.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        rvProducts.adapter = iconsAdapter
    }

    fun bind(
        soldBy: Vendor?,
        deliveredBy: Vendor?,
        bundle: BundleFirst,
        listener: BundleItemVhListener?,
        showAddToCart: Boolean
    ) {
        val context = itemView.context
        // The seller's display name is preferred, then its default name; with no seller the name
        // is empty.
        tvSoldBy.text = context.getString(R.string.bundle_sold_by, soldBy?.name?.display ?: soldBy?.name?.default.orEmpty())
        // A tap reports the seller only when one is bound.
        tvSoldBy.setOnClickListener { soldBy?.let { listener?.onBundleVendorClick(it) } }
        // Hidden when no deliverer is bound, though its text is still set below.
        tvDeliveredBy.visibility = if (deliveredBy == null) View.GONE else View.VISIBLE
        tvDeliveredBy.text = context.getString(R.string.bundle_delivered_by, deliveredBy?.name?.display ?: deliveredBy?.name?.default.orEmpty())
        // The icon listener is set again on each bind so taps reach this bind's listener; the
        // icon's adapter position is not passed on.
        iconsAdapter.setItemListener(object : BundleListingRowIconVH.ProductIconVhListener {
            override fun onProductDetailsClick(product: Product, itemAdapterPosition: Int) {
                listener?.onProductDetailsClick(product)
            }
        }, false)
        iconsAdapter.setNewItems(bundle.items.orEmpty())
        // With no price the text is cleared; otherwise the current price is formatted with the
        // currency's display name.
        tvPrice.text = bundle.price?.let { PriceUiBuilder.Builder(it.current).withCurrency(it.currency.getCurrencyDisplayName()).build() }
        btnAddToCart.visibility = if (showAddToCart) View.VISIBLE else View.GONE
        // The listener receives the whole bundle, not a single product.
        btnAddToCart.setOnClickListener { listener?.onBundleAddToCart(bundle) }
    }
}
