package ro.calmero.android.data_sdk.product.productreviews.domain

import java.io.Serializable

/**
 * name is the field sorted on and direction asc or desc; placeholder is the label shown.
 */
data class ProductReviewsSortOption(
    val id: String,
    val name: String,
    val isSelected: Boolean = false,
    val isDefault: Boolean = false,
    val direction: String? = null,
    val placeholder: String? = null,
) : Serializable
