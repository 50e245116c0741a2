/*
 * Shows recommended products in a grid. The adapter inflates one of two item layouts depending on
 * `showAsFashion` and passes its product-click and favorite-click callbacks to every holder it
 * creates. On bind, each holder stamps the item with the shelf's tracking data, wires the favorite
 * toggle and the whole-item click, and then loads the product image.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.grid.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.root.BaseHolder
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.root.BaseRecommendationsAdapter
import ro.calmero.android.cleancode.ui.CheckableImageButton
import ro.calmero.android.holders.Product
import ro.calmero.android.views.ProductIconView

class ViewRecommendationsGridAdapter(
    private val onProductRecommendationsClickFn: (productItem: ProductRecommendationItem, position: Int, rec: Recommendations?) -> Unit,
    private val onFavoriteRecommendationsClickFn: (isFavorite: Boolean, productItem: ProductRecommendationItem, position: Int) -> Unit,
    private val showAsFashion: Boolean = false
) : BaseRecommendationsAdapter() {

    override fun viewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseHolder {

        // The layout choice is fixed for the adapter's lifetime because `showAsFashion` is a
        // constructor value, so every holder it creates uses the same layout.
        val view =
            if (showAsFashion) inflater.inflate(
                R.layout.item_recommendations_product_grid_fashion,
                parent,
                false
            )
            else inflater.inflate(R.layout.item_recommendations_product_grid, parent, false)

        return ViewRecommendationsGridVH(
            view,
            onProductRecommendationsClickFn,
            onFavoriteRecommendationsClickFn
        )
    }


    inner class ViewRecommendationsGridVH(
        private val view: View,
        private val onProductRecommendationsClickFn: (productItem: ProductRecommendationItem, position: Int, rec: Recommendations?) -> Unit,
        private val onFavoriteRecommendationsClickFn: (isFavorite: Boolean, productItem: ProductRecommendationItem, position: Int) -> Unit
    ) : BaseHolder(view) {

        override fun bind(item: ProductRecommendationItem?, rec: Recommendations?) {
            // A null item skips all binding, so the holder's views keep whatever they showed
            // before.
            item?.run {
                bindCommon(item, rec)
                bindIcon(this.product)
            }
        }

        private fun bindCommon(item: ProductRecommendationItem, rec: Recommendations?) {
            // This writes into the item itself, so a later click or tracking call that reads the
            // item sees this shelf's alias and index; a null `rec` sets both to null.
            item.trackingAlias = rec?.trackingAlias
            item.linePosition = rec?.index
            view.findViewById<CheckableImageButton>(R.id.ibRecommendationsFavorite)?.apply {

                // `isChecked` and `adapterPosition` are read when the button is tapped, not when
                // the item is bound, so the callback gets the current toggle state and the
                // holder's current position.
                setOnClickListener {
                    onFavoriteRecommendationsClickFn.invoke(
                        isChecked,
                        item,
                        adapterPosition
                    )
                    // The item is updated only after the callback returns, so the callback sees
                    // the button's state while the item still holds its previous value; the stored
                    // value is what a later bind restores below.
                    item.isFavorite = isChecked
                }

                isChecked = item.isFavorite
                // The favorite button appears only when the item allows favorites and the shelf's
                // `useNewStyle`, passed through `normalize` because `rec` may be null, is also
                // true.
                isVisible =
                    item.isRecommendationsFavoriteEnabled && rec?.useNewStyle.normalize()
            }

            itemView.setOnClickListener { onProductRecommendationsClickFn.invoke(item, adapterPosition, rec)  }
        }

        private fun bindIcon(item: Product) {
            // A missing icon view is skipped by the safe call rather than causing a crash.
            view.findViewById<ProductIconView>(R.id.ivRecommendationProductIcon)
                ?.loadImage(item)
        }
    }
}
