/*
 * Turns a fixed list of offers into rows that are all bound against the same primary product. On
 * each bind it first logs a product impression, once per position, and then passes the offer to
 * ResealedViewHolder with the discount hidden and the listener forwarded. The impression uses a
 * new Product that takes the primary product's name, brand and category, with the row's offer
 * attached.
 */
package ro.calmero.android.cleancode.product.presentation.details._resealed.presentation.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode.product.presentation.details._resealed.presentation.view.adapter.viewholder.ResealedViewHolder
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.utils.getNonNullScreenListSource

class ResealedProductsAdapter(
    dataSet: List<Offer>,
    private val primaryProduct: Product,
    private val mListSource: String?,
    private val itemListener: ResealedItemListener?
) :
    RecyclerView.Adapter<ResealedViewHolder?>() {

    /**
     * Holds the positions already reported, so a row rebound after scrolling is not reported
     * again. Entries are keyed by position rather than by offer.
     */
    private var mItemsPositionsViewed: MutableSet<Int> = LinkedHashSet()
    val dataSet: List<Offer> = dataSet

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResealedViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(ResealedViewHolder.VIEW_LAYOUT, parent, false)
        return ResealedViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: ResealedViewHolder, position: Int) {
        val context = holder.itemView.context

        trackItemIfNeeded(context, position, dataSet[position])

        holder.bind(dataSet[position], primaryProduct, itemListener, showDiscount = false)
    }

    private fun trackItemIfNeeded(
        context: Context,
        position: Int,
        offer: Offer
    ) {
        if (!mItemsPositionsViewed.contains(position)) {
            mItemsPositionsViewed.add(position)
            // The new Product copies only name, brand and category, so other fields of
            // primaryProduct are not part of the impression.
            val product = Product()
            product.name = primaryProduct.name
            product.brand = primaryProduct.brand
            product.category = primaryProduct.category
            product.offer = offer

            // The position is reported 1-based, so adapter position 0 is sent as 1.
            TrackingManager.trackProductImpression(
                context,
                TrackableProduct.fromProduct(product),
                (position + 1),
                getNonNullScreenListSource(mListSource),
                null
            )
        }
    }
}
