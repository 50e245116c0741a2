/*
 * Shows one RecommendationGalleryTypeMainProductView per product in a ViewPager. instantiateItem
 * builds and binds the view, adds it to the container and returns that same view as the page key,
 * which isViewFromObject compares against and destroyItem removes. The position indexes both data
 * and productRecommendations, so the two lists are read side by side. Favorite state is read from
 * and written back to productRecommendations, while clicks go out through the two callbacks.
 */
package ro.calmero.android.cleancode.recommendations.presentation.gallery

import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.ui.CheckableImageButton
import ro.calmero.android.holders.Product
import android.view.View

class HorizontalProductsRecommendationGalleryAdapter(
    private val data: List<Product>,
    private val onClickListener: (Int, Product) -> Unit,
    private val isRecommendationsFavoriteEnabled: Boolean = false,
    private val onFavoriteClickFn: ((isFavorite: Boolean, product: Product) -> Unit)? = null,
    private val productRecommendations: List<ProductRecommendationItem>? = null
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): RecommendationGalleryTypeMainProductView {
        val context = container.context

        val item = RecommendationGalleryTypeMainProductView(context).apply {
            bind(data[position])
            visibility = View.VISIBLE
            setOnClickListener { onClickListener(position, data[position]) }

            findViewById<CheckableImageButton>(R.id.ibRecommendationsFavorite)?.let { favoriteButton ->
                favoriteButton.visibility = if (!isRecommendationsFavoriteEnabled) View.GONE else View.VISIBLE
                // Reads the stored favorite flag of the recommendation at the same position, so a
                // page that is destroyed and rebuilt shows the last saved state.
                favoriteButton.isChecked = productRecommendations?.get(position)?.isFavorite.normalize()
                favoriteButton.setOnClickListener {
                    onFavoriteClickFn?.invoke(favoriteButton.isChecked, data[position])
                    productRecommendations?.get(position)?.isFavorite = favoriteButton.isChecked
                }
            }
        }
        container.addView(item)
        return item
    }

    /**
     * The object returned by instantiateItem is the page view itself, so the view and the key are
     * the same instance.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = data.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is always the view that instantiateItem added, so casting it to View and removing it
        // undoes that add.
        val view = obj as View
        container.removeView(view)
    }

}
