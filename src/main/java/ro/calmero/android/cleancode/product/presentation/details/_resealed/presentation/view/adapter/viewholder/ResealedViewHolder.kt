/*
 * Shows one offer row with its description, an optional discount label, an image and prices, and
 * routes its taps to a ResealedItemListener. During construction, the two price text views are
 * wrapped in TextViewComponent instances that ProductPricesBindableComponent fills on every bind.
 * The price it uses is built from the primary product together with the offer. Each bind sets the
 * description's maxLines and the discount's visibility on both branches, so a recycled holder
 * keeps neither setting from an earlier offer.
 */
package ro.calmero.android.cleancode.product.presentation.details._resealed.presentation.view.adapter.viewholder

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_product_resealed.*
import kotlinx.android.synthetic.main.item_product_resealed.view.*
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.buildProductPrice
import ro.calmero.android.cleancode._common.extensions.hasBundle
import ro.calmero.android.cleancode._common.extensions.getResealedImageForListing
import ro.calmero.android.cleancode._common.viewcomponent.TextViewComponent
import ro.calmero.android.cleancode.product.presentation.details._resealed.presentation.view.adapter.ResealedItemListener
import ro.calmero.android.cleancode.product.presentation.listing.bindablecomponent.ProductPricesBindableComponent
import ro.calmero.android.cleancode.ui.SyntheticImportVH
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.PricesUtils
import ro.calmero.android.utils.Utils

class ResealedViewHolder(itemView: View) : SyntheticImportVH(itemView) {

    val initialPriceVhComponent: TextViewComponent = TextViewComponent()
    val currentPriceVhComponent: TextViewComponent = TextViewComponent()

    private val pricesBindableComponent = ProductPricesBindableComponent(
        context = itemView.context,
        recommendedRetailPriceOrInitialVhComponent = initialPriceVhComponent,
        currentPriceVhComponent = currentPriceVhComponent,
        isOnProductPage = false
    )

    /**
     * This block runs after the property initializers above, so both components exist before
     * instantiate attaches them to their views.
     */
    init {
        initializeVhComponents()
    }

    private fun initializeVhComponents() {
        initialPriceVhComponent.apply {
            instantiate(view = tvResealedProductPriceInitial)
        }
        currentPriceVhComponent.apply {
            instantiate(view = tvResealedProductPriceCurrent)
        }
    }

    fun bind(
        item: Offer,
        primaryProduct: Product,
        callback: ResealedItemListener?,
        showDiscount: Boolean
    ) {
        itemView.run {
            // Show discount
            if (showDiscount && item.price?.discount != null) {
                // When a discount is shown, the description is capped at three lines. The else
                // branch restores unlimited lines for rows without one.
                tvResealedProductDescription.maxLines = 3
                tvResealedDiscount.visibility = View.VISIBLE
                val currencyName = PricesUtils.getNonNullCurrencyName(context, item.price?.currency)
                // Only the absolute discount amount is formatted, using the currency name resolved
                // just above.
                val discount = item.price?.discount?.run {
                    PricesUtils.buildSpannableStringPrice(absolute, currencyName, false)
                }
                tvResealedDiscount.text = TextUtils.concat(
                    resources.getString(R.string.save),
                    " ",
                    discount
                )
            } else {
                tvResealedProductDescription.maxLines = Int.MAX_VALUE
                tvResealedDiscount.visibility = View.GONE
            }
            // Show offer description
            tvResealedProductDescription.text = item.description?.offerLabel ?: ""

            // Product add to cart container
            avResealedProductAddToCart?.setOnClickListener {
                // With a null callback, both listeners are still set but do nothing.
                callback?.addProductToCart(item)
            }

            //Add onClickListener on item view
            setOnClickListener {
                // adapterPosition is read when the click happens, so it reflects the row's current
                // place. It can be NO_POSITION (-1) while the row is being removed.
                callback?.onItemClicked(item, adapterPosition)
            }

            // Fall back to the primary product's (or its first bundle item's) image
            var imageUrl = item.getResealedImageForListing()
            // The offer's own image is used whenever it is non-empty. Both fallback branches pass
            // the same argument 2.
            if (imageUrl.isNullOrEmpty()) {
                imageUrl = if (primaryProduct.offer.hasBundle) {
                    // If bundleFirst or items is null, a null product is passed to
                    // getImageUrlForProduct.
                    val bundleProduct = primaryProduct.offer.bundleFirst?.items?.get(0)
                    Utils.getImageUrlForProduct(bundleProduct, 2)
                } else {
                    Utils.getImageUrlForProduct(primaryProduct, 2)
                }
            }
            // The URL can still be null or empty here if no source supplied one.
            Glide.with(context).load(imageUrl)
                .into(img_product)

            // Prices are built from the primary product combined with this offer, not from the
            // offer alone.
            pricesBindableComponent.bind(primaryProduct.buildProductPrice(item))
        }
    }

    companion object {
        /**
         * The adapter inflates this layout, and the synthetic view ids used in bind come from it.
         */
        const val VIEW_LAYOUT = R.layout.item_product_resealed
    }
}
