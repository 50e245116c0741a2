/*
 * Converts a product's feedback data and a reviews sort option into the state items used by the
 * product reviews screen. Each mapper reads Product.feedback and fills missing nested values with
 * 0 or an empty list, so it always returns a complete item even when the reviews data is null.
 * toCharacteristics uses the private asRatingType to place each average into a star bucket.
 */
package ro.calmero.android.features.reviews.productreview.mapper

import kotlin.math.ceil

import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.ReviewCharacteristic
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsSortOption
import ro.calmero.android.features.reviews.productreview.ProductCharacteristicsRating
import ro.calmero.android.features.reviews.productreview.ProductCharacteristicsStateItem
import ro.calmero.android.features.reviews.productreview.ProductRatingDistributionItem
import ro.calmero.android.features.reviews.productreview.ProductRatingDistributionStateItem
import ro.calmero.android.features.reviews.productreview.ProductRatingStateItem
import ro.calmero.android.features.reviews.productreview.utils.dotFormat
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.SortOption

internal fun Product.toCharacteristics(): List<ProductCharacteristicsStateItem> {
    // Characteristics without a rating (0 or missing) are dropped. A null reviews or characteristics
    // list yields an empty result.
    return this.feedback.reviews?.characteristicsAverageRating?.filter { (it.rating ?: 0f) != 0f }?.map {
        // The raw rating is kept next to its dotFormat text, so the item carries both a number and
        // a display string.
        ProductCharacteristicsStateItem(
            it.name.orEmpty(),
            it.characteristicsId.orEmpty(),
            it.rating.dotFormat(),
            it.rating ?: 0f,
            it.asRatingType(),
        )
    }.orEmpty()
}

/**
 * The rating is passed both raw and formatted, and the review count falls back to 0 when reviews
 * are null.
 */
internal fun Product.toRating(): ProductRatingStateItem {
    return ProductRatingStateItem(
        this.feedback.rating,
        this.feedback.rating.dotFormat(),
        this.feedback.reviews?.count ?: 0
    )
}

internal fun ProductReviewsSortOption.toSortOption(): SortOption {
    return SortOption(
        this.id.toIntOrNull(),
        this.name,
        this.isSelected,
        this.isDefault,
        direction = this.direction,
        placeholder = this.placeholder,
    )
}

/**
 * Always yields five items in fixed order from five stars down to one, and a null distribution
 * gives five zero counts.
 */
internal fun Product.toRatingDistribution(): ProductRatingDistributionStateItem {
    return with(this.feedback.reviews?.ratingDistribution) {
        ProductRatingDistributionStateItem(
            listOf(
                ProductRatingDistributionItem(
                    this?.five ?: 0,
                    ProductCharacteristicsRating.Rating5
                ),
                ProductRatingDistributionItem(
                    this?.four ?: 0,
                    ProductCharacteristicsRating.Rating4
                ),
                ProductRatingDistributionItem(
                    this?.three ?: 0,
                    ProductCharacteristicsRating.Rating3
                ),
                ProductRatingDistributionItem(
                    this?.two ?: 0,
                    ProductCharacteristicsRating.Rating2
                ),
                ProductRatingDistributionItem(
                    this?.one ?: 0,
                    ProductCharacteristicsRating.Rating1
                )
            )
        )
    }
}

private fun ReviewCharacteristic.asRatingType(): ProductCharacteristicsRating {
    // ceil rounds up, so 4.2 becomes 5 and maps to Rating5, while exactly 3.0 stays Rating3.
    // Anything that ends at 1 or below, including a missing rating (0), falls to Rating1.
    return when (ceil(this.rating ?: 0f).toInt()) {
        5 -> ProductCharacteristicsRating.Rating5
        4 -> ProductCharacteristicsRating.Rating4
        3 -> ProductCharacteristicsRating.Rating3
        2 -> ProductCharacteristicsRating.Rating2
        else -> ProductCharacteristicsRating.Rating1
    }
}
