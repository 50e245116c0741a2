package ro.calmero.android.cleancode.categories_new.data.model

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.recommendations.data.model.RecommendationItemEntity
import ro.calmero.android.holders.Banner

/**
 * A widget of a category's page, by its type: a products widget carries its row of recommended products, a banner
 * widget its banner, a cards or ribbon widget its categories (a ribbon in the new design or the old one).
 */
data class CategoryWidget(
    @SerializedName("type") val type: String? = null,
    @SerializedName("products") val products: RecommendationItemEntity? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("items") val items: List<CategoryNavEntity>? = null,
    @SerializedName("banner") val banner: Banner? = null,
    @SerializedName("design") val design: String? = null
)
