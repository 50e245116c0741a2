/*
 * Wires a listing card's views into the components that the lite holder binds, then on each bind
 * adds the prices, the favourite mark and the add-to-cart button. The init block finds each view
 * by id and gives it to its component, and the overridden getters hand those same component
 * instances to the parent. Bind must run for every product shown, because both click listeners
 * capture the bound item along with the listeners given at construction.
 */
package ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder

import android.view.View
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.buildProductPrice
import ro.calmero.android.cleancode._common.viewcomponent.ProductIconViewComponent
import ro.calmero.android.cleancode._common.viewcomponent.TextViewComponent
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyCharacteristicItem
import ro.calmero.android.cleancode.product.presentation.listing.bindablecomponent.ProductPricesBindableComponent
import ro.calmero.android.cleancode.recommendations.presentation.ViewHolderClickListener
import ro.calmero.android.cleancode.ui.ListingAddToCartView
import ro.calmero.android.cleancode.ui.ListingAddToFavoriteView
import ro.calmero.android.holders.Product

/**
 * A product card of the listing: picture, name, pack label, prices, the favourite mark (shown when
 * a wishlist listener is given) and the add-to-cart button (shown when the area allows it and the
 * offer may be ordered).
 */
open class ListingGridProductVH(
    view: View,
    callback: ViewHolderClickListener?,
    private val areOptionsVisible: Boolean,
    private val wishlistCallback: ProductWishlistVhListener?,
    iconScrollCallback: ProductIconScrollVhListener?,
    badgesTypeToDisplay: List<String>?,
    private val onAddToCartClickFn: ((product: Product, hasOptions: Boolean, characteristicItem: ProductFamilyCharacteristicItem?) -> Unit)?,
    private val shouldDisplayAddToCart: Boolean
) : ListingBaseLiteProductVH(view, callback) {

    private val iconVhComponent = ProductIconViewComponent(4)
    private val nameVhComponent = TextViewComponent()
    private val metroMultiplierVhComponent = TextViewComponent()
    /**
     * Both price components are made with View.INVISIBLE rather than the default, and the prices
     * component binds into these same two instances.
     */
    private val initialPriceVhComponent = TextViewComponent(View.INVISIBLE)
    private val currentPriceVhComponent = TextViewComponent(View.INVISIBLE)
    private val pricesBindableComponent = ProductPricesBindableComponent(
        itemView.context,
        initialPriceVhComponent,
        currentPriceVhComponent = currentPriceVhComponent
    )
    /**
     * Every layout used with this holder must contain both views, because !! throws while the
     * holder is being built if either id is missing.
     */
    private val favoriteView: ListingAddToFavoriteView = view.findViewById(R.id.ivListingProductFavorite)!!
    private val addToCartView: ListingAddToCartView = view.findViewById(R.id.avListingProductAddToCart)!!

    init {
        iconVhComponent.instantiate(view.findViewById(R.id.custom_listing_product_icon)!!)
        nameVhComponent.instantiate(view.findViewById(R.id.tv_listing_product_name)!!)
        metroMultiplierVhComponent.instantiate(view.findViewById(R.id.tv_metro_multiplier)!!)
        initialPriceVhComponent.instantiate(view.findViewById(R.id.tv_listing_product_price_initial)!!)
        currentPriceVhComponent.instantiate(view.findViewById(R.id.tv_listing_product_price_current)!!)
        setupBindableComponents()
    }

    override fun getIconVhComponent() = iconVhComponent
    override fun getNameVhComponent() = nameVhComponent
    override fun getMetroMultiplierVhComponent() = metroMultiplierVhComponent

    fun bind(item: Product, isProductInWishlist: Boolean) {
        super.bind(item)
        pricesBindableComponent.bind(item.buildProductPrice(item.offer))

        // The mark is given the wishlist state and whether a wishlist listener was passed at all.
        favoriteView.bind(isProductInWishlist, wishlistCallback != null)
        favoriteView.setOnClickListener {
            // The selection flips on the view before the listener hears of it, so the mark changes
            // at once. adapterPosition is read at click time, not at bind time.
            it.isSelected = !it.isSelected
            wishlistCallback?.onWishlistCheckedChange(it.isSelected, adapterPosition, null)
        }

        val mayBeOrdered = item.offer.flags?.mayBeOrdered == true
        // The button shows only when this holder allows it and the offer's flags say mayBeOrdered;
        // null flags count as false. Hidden means GONE, so the button takes no space.
        addToCartView.visibility = if (shouldDisplayAddToCart && mayBeOrdered) View.VISIBLE else View.GONE
        addToCartView.setOnClickListener {
            // hasOptions is true only when options are shown here and the product belongs to a
            // family. A card never sends a characteristic item.
            onAddToCartClickFn?.invoke(item, areOptionsVisible && item.family != null, null)
        }
    }
}
