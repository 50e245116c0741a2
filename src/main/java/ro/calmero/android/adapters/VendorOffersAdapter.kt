/*
 * Shows a vendor's other product offers in a RecyclerView. Each row is inflated and handed to
 * VendorProductVH together with the listener, the badge filter and a seller-rating flag read from
 * remote config. Binding also logs a product impression the first time a position is bound, and
 * the adapter remembers those positions for as long as it lives.
 */
package ro.calmero.android.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode.vendor.presentation.ui.viewholder.VendorProductVH
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager

class VendorOffersAdapter(
    private val callback: VendorProductVH.VendorItemListener,
    private val badgesTypeToDisplay: List<String>? = null
) :
    RecyclerViewArrayAdapter<Product, VendorProductVH>() {
    /**
     * Keyed by adapter position, not by product, so it records which positions have already been
     * reported.
     */
    private val itemsPositionViewed = mutableSetOf<Int>()
    /**
     * Read once when the adapter is constructed, so a later remote config change only takes effect
     * in a new adapter.
     */
    private val isVendorRatingEnabled = RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean("is_seller_rating_enabled")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorProductVH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_product_vendor, parent, false)
        return VendorProductVH.create(
            view = v,
            isSellerRatingEnabled = isVendorRatingEnabled,
            callback = callback,
            badgesTypeToDisplay = badgesTypeToDisplay
        )
    }

    override fun onBindViewHolder(holder: VendorProductVH, position: Int) {
        val product = getItem(position)
        holder.bind(product)

        // Scrolling back re-binds a position, and this check keeps it from logging a second
        // impression for it.
        if (!itemsPositionViewed.contains(position)) {
            itemsPositionViewed.add(position)
            TrackingManager.trackProductImpression(
                context = holder.itemView.context,
                product = TrackableProduct.fromProduct(product),
                position = position,
                screenName = "other_vendors",
                gridAB = null
            )
        }
    }
}
