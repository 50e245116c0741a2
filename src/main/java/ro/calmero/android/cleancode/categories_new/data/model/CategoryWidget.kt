package ro.calmero.android.cleancode.categories_new.data.model

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.recommendations.data.model.RecommendationItemEntity

/** A widget of a category's page; a products widget carries its row of recommended products. */
data class CategoryWidget(
    @SerializedName("type") val type: String? = null,
    @SerializedName("products") val products: RecommendationItemEntity? = null
)
