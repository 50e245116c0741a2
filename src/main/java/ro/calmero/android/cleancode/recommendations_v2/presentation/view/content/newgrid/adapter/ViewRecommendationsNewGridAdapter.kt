/*
 * Shows recommended products as grid cells and reports favorite toggles and product taps back to
 * the caller. The two callbacks given to the adapter pass to every holder that viewHolder creates,
 * and bind then fills that holder from one item and its parent Recommendations. Binding writes the
 * tracking alias and line position onto the item and restores its favorite state. It then loads
 * the image and name, and shows or hides the discount badge. Click listeners read adapterPosition
 * only when the click happens, so a tap reports the row's position at that moment and not the
 * position it had when bound.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.newgrid.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode._common.extensions.hide
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.root.BaseHolder
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.root.BaseRecommendationsAdapter
import ro.calmero.android.databinding.ItemRecommendationsProductNewGridBinding
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.ProductUtils

class ViewRecommendationsNewGridAdapter(
    private val onFavoriteRecommendationsClickFn: (isFavorite: Boolean, item: ProductRecommendationItem, position: Int) -> Unit,
    private val onProductRecommendationsClickFn: (item: ProductRecommendationItem, position: Int, recommendations: Recommendations?) -> Unit
) : BaseRecommendationsAdapter() {

    inner class ViewRecommendationsNewGridVH(
        view: View,
        private val onFavoriteRecommendationsClickFn: (isFavorite: Boolean, item: ProductRecommendationItem, position: Int) -> Unit,
        private val onProductRecommendationsClickFn: (item: ProductRecommendationItem, position: Int, recommendations: Recommendations?) -> Unit
    ) : BaseHolder(view) {
        private val binding = ItemRecommendationsProductNewGridBinding.bind(view)


        /**
         * A null item returns without touching any view, so a recycled cell keeps whatever it
         * showed before.
         */
        override fun bind(item: ProductRecommendationItem?, rec: Recommendations?) {
            item?.let { productRecommendationItem ->
                bindCommon(productRecommendationItem, rec)
                bindIcon(productRecommendationItem.product)
                bindName(productRecommendationItem.product)
                bindDiscountAndGiftBadge(productRecommendationItem.product.offer)
            }
        }

        private fun bindCommon(item: ProductRecommendationItem, rec: Recommendations?) {
            // Copies the alias and index from rec onto the item, so callbacks that receive only
            // the item still carry tracking data. A null rec sets both fields to null.
            item.trackingAlias = rec?.trackingAlias
            item.linePosition = rec?.index
            binding.ibRecommendationsFavorite.apply {
                // The listener passes the button's isChecked at click time to the callback, then
                // saves it on the item. A later rebind reads it back at the isChecked assignment
                // below. adapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is
                // detached.
                setOnClickListener {
                    onFavoriteRecommendationsClickFn.invoke(isChecked, item, adapterPosition)
                    item.isFavorite = isChecked
                }
                // Sets the checked state from the item on every bind, so a recycled button does
                // not keep the previous product's state.
                isChecked = item.isFavorite
                visibility = if (item.isRecommendationsFavoriteEnabled) View.VISIBLE else View.GONE
            }
            // A tap on the whole cell reports the item, its current position and the parent
            // recommendations, which may be null.
            itemView.setOnClickListener { onProductRecommendationsClickFn(item, adapterPosition, rec) }
        }

        private fun bindIcon(item: Product) {
            binding.ivRecommendationProductIcon.loadImage(item)
        }

        /**
         * The displayed name depends on the product and on whether its offer is flagged as used. A
         * missing offer or missing flags count as not used.
         */
        private fun bindName(item: Product) {
            ProductUtils
                .getProductName(
                    itemView.context,
                    item,
                    item.offer?.flags?.isUsed ?: false
                ).run {
                    binding.tvRecommendationProductName.apply {
                        // A null or empty name makes the label INVISIBLE rather than GONE, so it
                        // still takes up its space in the cell.
                        if (this@run.isNullOrEmpty()) visibility = View.INVISIBLE
                        else {
                            visibility = View.VISIBLE
                            text = this@run
                        }
                    }
                }
        }

        /**
         * The badge is hidden when there is no offer or when hasUnfairPrice is true for the offer.
         * Otherwise the badge binds the offer itself.
         */
        private fun bindDiscountAndGiftBadge(offer: Offer?) {
            binding.itemRecommendationDiscountBadge.apply {
                offer?.run {
                    if (hasUnfairPrice()) hide()
                    else bind(this)
                } ?: hide()
            }
        }
    }

    /**
     * viewType is ignored, so every cell inflates the same layout. attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    override fun viewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) =
        ViewRecommendationsNewGridVH(
            inflater.inflate(
                R.layout.item_recommendations_product_new_grid,
                parent,
                false
            ),
            onFavoriteRecommendationsClickFn,
            onProductRecommendationsClickFn
        )
}
