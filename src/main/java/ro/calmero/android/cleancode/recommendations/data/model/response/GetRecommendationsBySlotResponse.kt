package ro.calmero.android.cleancode.recommendations.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.recommendations.data.model.RecommendationItemEntity
import ro.calmero.android.responses.BaseResponseEmag

/** The rows of the product page's recommendation slots asked for, by slot position, and the user's favourite products. */
class GetRecommendationsBySlotResponse(
    @SerializedName("data") val data: Map<Int, RecommendationItemEntity>? = null,
    @SerializedName("fav_product_pnks") val favProductPnks: List<String>? = null
) : BaseResponseEmag()
