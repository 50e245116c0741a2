/*
 * Supplies the product cells for an accessories recommendations list. The adapter inflates one
 * cell layout per holder and hands each holder the click and add-to-cart callbacks, while the
 * bound-item callback goes to the base adapter. Each holder looks up its multiplier and price text
 * views once when created and wraps them in bindable components. On every bind it fills in the
 * tracking fields, add-to-cart button, icon, multiplier label, name and prices of one product.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.accessories.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.buildProductPrice
import ro.calmero.android.cleancode._common.extensions.isOfferResealed
import ro.calmero.android.cleancode._common.viewcomponent.TextViewComponent
import ro.calmero.android.cleancode.product.presentation.details._metro.ProductMetroMultiplierBindableComponent
import ro.calmero.android.cleancode.product.presentation.listing.bindablecomponent.ProductPricesBindableComponent
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.root.BaseHolder
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.root.BaseRecommendationsAdapter
import ro.calmero.android.cleancode.ui.AddToCartTextView
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.ProductUtils
import ro.calmero.android.views.ProductIconView

class AdapterRecommendationsAccessoriesList(
    private val onProductRecommendationsClickFn: (ProductRecommendationItem, Int, Recommendations?) -> Unit,
    private val onAddToCartRecommendationsClickFn: (ProductRecommendationItem) -> Unit,
    onItemBoundListenerFn: ((ProductRecommendationItem, Recommendations) -> Unit)? = null,
) : BaseRecommendationsAdapter(
    onItemBoundListenerFn
) {
    /**
     * Every view type gets the same cell layout; viewType is not used.
     */
    override fun viewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseHolder =
        ViewRecommendationsAccessoriesListVH(
            inflater.inflate(R.layout.item_recommendations_accessories_product_list, parent, false),
            onProductRecommendationsClickFn,
            onAddToCartRecommendationsClickFn,
        )

    inner class ViewRecommendationsAccessoriesListVH(
        view: View,
        private val onProductRecommendationsClickFn: (ProductRecommendationItem, Int, Recommendations?) -> Unit,
        private val onAddToCartRecommendationsClickFn: (ProductRecommendationItem) -> Unit,
    ) : BaseHolder(
        view
    ) {

        private val metroMultiplierVhComponent = TextViewComponent()
        private val initialPriceVhComponent = TextViewComponent(View.INVISIBLE)
        private val currentPriceVhComponent = TextViewComponent(View.INVISIBLE)

        private val metroMultiplierBindableComponent: ProductMetroMultiplierBindableComponent
        private val pricesBindableComponent: ProductPricesBindableComponent

        // The components are attached to their text views once per holder, so later binds only
        // push new values through them instead of searching for those views again.
        init {
            containerView.findViewById<AppCompatTextView>(R.id.tvMetroMultiplier)!!.run {
                metroMultiplierVhComponent.instantiate(this)
                metroMultiplierBindableComponent = ProductMetroMultiplierBindableComponent(metroMultiplierVhComponent)
            }

            containerView.findViewById<AppCompatTextView>(R.id.tvRecommendationProductInitialPrice)!!.run {
                initialPriceVhComponent.instantiate(this)
            }

            containerView.findViewById<AppCompatTextView>(R.id.tvRecommendationProductCurrentPrice)!!.run {
                currentPriceVhComponent.instantiate(this)
            }

            // Only the initial and current price views are passed in; every other slot is null.
            pricesBindableComponent = ProductPricesBindableComponent(
                itemView.context,
                initialPriceVhComponent,
                null,
                currentPriceVhComponent,
                null,
                null,
                null,
            )
        }

        // A null item is skipped entirely, so the holder keeps whatever it showed before.
        override fun bind(item: ProductRecommendationItem?, rec: Recommendations?) {
            item?.run {
                bindCommon(this, rec)
                bindIcon(product)
                bindMultiplierLabel(product)
                bindName(product)
                bindPrices(product)
            }
        }

        private fun bindCommon(item: ProductRecommendationItem, rec: Recommendations?) {
            // Copies the line's alias and index onto the item model itself; a null rec sets both
            // to null.
            item.trackingAlias = rec?.trackingAlias
            item.linePosition = rec?.index

            containerView.findViewById<AddToCartTextView>(R.id.tvRecommendationAddToCart)!!.run {
                bind()

                // The same button either adds to cart or, when the price is unfair, shows the text
                // for other vendors' offers. In both cases a tap fires the same add-to-cart
                // callback.
                visibility = if (!item.shouldDisplayAddToCart) View.GONE else View.VISIBLE
                text = itemView.context.getString(
                    if (item.hasUnfairPrice) {
                        R.string.view_other_vendors_offers
                    } else {
                        R.string.add_to_cart
                    }
                )

                setOnClickListener { onAddToCartRecommendationsClickFn(item) }
            }

            // adapterPosition is read when the click happens, not at bind time, so the reported
            // position follows later moves in the list.
            itemView.setOnClickListener { onProductRecommendationsClickFn(item, adapterPosition, rec) }
        }

        private fun bindIcon(item: Product) {
            containerView.findViewById<ProductIconView>(R.id.ivRecommendationProductIcon)!!
                .loadImage(item)
        }

        private fun bindMultiplierLabel(item: Product) {
            metroMultiplierBindableComponent.bind(item.offer.bundleFirst)
        }

        private fun bindName(item: Product) {
            val productName = ProductUtils.getProductName(itemView.context, item, item.offer.isOfferResealed())
            containerView.findViewById<AppCompatTextView>(R.id.tvRecommendationProductName)!!.run {
                // INVISIBLE rather than GONE keeps the name's space in the layout. A null or empty
                // name hides the view but leaves its previous text in place.
                if (null != productName && productName.isNotEmpty()) {
                    text = productName
                    visibility = View.VISIBLE
                } else {
                    visibility = View.INVISIBLE
                }
            }
        }

        private fun bindPrices(item: Product) {
            // The price component is bound first and the old-price visibility is set afterwards,
            // so ProductUtils.shouldDisplayOldPrice decides whether the initial price shows,
            // whatever the component set.
            pricesBindableComponent.bind(item.buildProductPrice(item.offer))

            containerView.findViewById<AppCompatTextView>(R.id.tvRecommendationProductInitialPrice)!!.run {
                val shouldDisplayOldPrice = ProductUtils.shouldDisplayOldPrice(item)
                visibility = if (!shouldDisplayOldPrice) View.INVISIBLE else View.VISIBLE
            }
        }
    }
}
