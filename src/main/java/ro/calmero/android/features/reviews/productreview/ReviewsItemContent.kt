/*
 * Renders one review row in a lazy list: it looks up the review by index, draws it with the stored
 * query and click callbacks, and adds spacing between rows.
 */
package ro.calmero.android.features.reviews.productreview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsItem

class ReviewsItemContent(
    private val items: List<ProductReviewsItem>,
    private val uiState: ProductReviewsUiState,
    private val onItemPictureClick: (String, Int) -> Unit,
    private val onCommentClick: (String) -> Unit,
    private val onUserReviewsClick: (String) -> Unit,
    private val onLikeClick: (ProductReviewsClickAction) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        ReviewsItem(
            query = uiState.query,
            item = item,
            onItemPictureClick = onItemPictureClick,
            onCommentClick = onCommentClick,
            onUserReviewsClick = onUserReviewsClick,
            onLikeClick = onLikeClick,
        )
        // Spacing is skipped only after the last index of uiState.reviews; with three reviews,
        // indices 0 and 1 get spacing and index 2 does not.
        if (index < uiState.reviews.size - 1) {
            ReviewsSpacing()
        }
    }
}
