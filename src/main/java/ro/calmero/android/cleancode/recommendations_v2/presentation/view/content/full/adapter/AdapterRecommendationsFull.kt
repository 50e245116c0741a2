/*
 * Shows recommended products in a RecyclerView, using one row layout for the whole adapter that is
 * picked from the view type given at construction. updateItems replaces the list and stores the
 * Recommendations that the bind listener later receives. View holders report clicks and wishlist
 * toggles by adapter position, and the adapter looks that position up in items. Add-to-cart is
 * instead matched by part number key. Remote config flags are read once, when the adapter is
 * created, and are passed to each holder it builds.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.full.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyCharacteristicItem
import ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder.ListingBaseLiteProductVH
import ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder.ListingFashionGridProductVH
import ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder.ListingGridProductVH
import ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder.ListingRegularProductVH
import ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder.ProductIconScrollVhListener
import ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder.ProductWishlistVhListener
import ro.calmero.android.cleancode.recommendations.presentation.ViewHolderClickListener
import ro.calmero.android.cleancode.recommendations_v2.domain.model.DefaultViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.FashionViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationsViewType
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.mapToStringArray
import ro.calmero.android.holders.Product

/**
 * The adapter only reads productPnksInWishlist, during binding. Wishlist toggles go to
 * onFavoriteItemClickFn and do not update that list here, so the row's state depends on what the
 * caller passes in.
 */
class AdapterRecommendationsFull(
    remoteConfigAdapter: RemoteConfigAdapter,
    private val recViewType: RecommendationsViewType,
    private val onItemClickFn: (item: ProductRecommendationItem, position: Int) -> Unit,
    private val onFavoriteItemClickFn: (checked: Boolean, item: ProductRecommendationItem, position: Int) -> Unit,
    private val onAddToCartFn: (item: ProductRecommendationItem) -> Unit,
    private val productPnksInWishlist: List<String>,
    private val onItemBoundListenerFn: ((item: ProductRecommendationItem, rec: Recommendations?) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter positions index straight into this list, so it must only be changed through
     * updateItems, which tells RecyclerView about the change.
     */
    val items = mutableListOf<ProductRecommendationItem>()

    private var recommendations: Recommendations? = null

    /**
     * These flags are read once, so remote config changes made after construction do not reach
     * this adapter instance.
     */
    private val areOptionsVisible = remoteConfigAdapter.getBoolean("is_characteristics_visible_in_listing")
    private val isVendorRatingEnabled = remoteConfigAdapter.getBoolean("is_seller_rating_enabled")
    private val shouldDisplayAddToCart = remoteConfigAdapter.getBoolean("display_add_to_cart_listing")
    private val badgesTypesToDisplay = remoteConfigAdapter.getString("display_badges").mapToStringArray()

    /**
     * The stored recommendations are set before notifyDataSetChanged, so every rebind triggered by
     * that call passes the new value to onItemBoundListenerFn.
     */
    fun updateItems(data: List<ProductRecommendationItem>, rec: Recommendations?) {
        recommendations = rec
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * The reported position must still be a valid index into items, otherwise getItem throws
     * IndexOutOfBoundsException.
     */
    private val productCallback = object : ViewHolderClickListener {
        override fun onItemClick(position: Int) {
            onItemClickFn.invoke(getItem(position), position)
        }
    }

    private val wishlistCallback = object : ProductWishlistVhListener {
        // The characteristic item from the holder is dropped, so the caller only gets the checked
        // state, the item and its position.
        override fun onWishlistCheckedChange(checked: Boolean, position: Int, characteristicItem: ProductFamilyCharacteristicItem?) {
            onFavoriteItemClickFn.invoke(checked, getItem(position), position)
        }
    }

    private fun getItem(itemAdapterPosition: Int) = items[itemAdapterPosition]

    /**
     * The empty object relies entirely on the interface's default members.
     */
    private val iconScrollCallback = object : ProductIconScrollVhListener {}

    // Resolves the clicked product back to its recommendation item by part number key
    private val onAddToCartClickFn: (product: Product, hasOptions: Boolean, characteristicItem: ProductFamilyCharacteristicItem?) -> Unit = { product, _, _ ->
        val item = items.find { it.product.partNumberKey == product.partNumberKey }
        item?.let { onAddToCartFn.invoke(item) }
    }

    /**
     * viewType is ignored, so every holder this adapter creates is the same class. For example,
     * FashionViewType.FullGrid always inflates the fashion layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingBaseLiteProductVH {
        return when (recViewType) {
            DefaultViewType.FullGrid -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_product_listing_grid, parent, false
                )
                ListingGridProductVH(
                    v,
                    productCallback,
                    areOptionsVisible,
                    wishlistCallback,
                    iconScrollCallback,
                    badgesTypesToDisplay,
                    onAddToCartClickFn,
                    shouldDisplayAddToCart
                )
            }
            // The fashion holder receives neither the options flag nor the add-to-cart callback
            // and flag, so those remote config settings have no effect on this layout.
            FashionViewType.FullGrid -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_product_listing_fashion, parent, false
                )
                ListingFashionGridProductVH(
                    v,
                    productCallback,
                    wishlistCallback,
                    iconScrollCallback,
                    badgesTypesToDisplay
                )
            }

            else -> {
                // Any view type other than the two FullGrid values falls back to the regular row.
                // It is the only holder that gets isVendorRatingEnabled.
                val v = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_product_listing_regular, parent, false
                )
                ListingRegularProductVH(
                    v,
                    productCallback,
                    areOptionsVisible,
                    isVendorRatingEnabled,
                    wishlistCallback,
                    iconScrollCallback,
                    badgesTypesToDisplay,
                    onAddToCartClickFn,
                    shouldDisplayAddToCart
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val product = item.product
        // The wishlist state is a membership check by part number key. For example, a product with
        // key "A1" shows as favorited only if "A1" is in productPnksInWishlist.
        val isProductInWishlist = productPnksInWishlist.contains(product.partNumberKey)

        // The when has no else branch, so a holder of any other type is left unbound, yet the
        // listener below still fires.
        when (holder) {
            is ListingGridProductVH -> holder.bind(product, isProductInWishlist)
            is ListingFashionGridProductVH -> holder.bind(product, isProductInWishlist)
            is ListingRegularProductVH -> holder.bind(product, isProductInWishlist)
        }

        // This runs on every bind, not once per item, so it fires again when a row scrolls back
        // into view or after updateItems.
        onItemBoundListenerFn?.invoke(item, recommendations)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
