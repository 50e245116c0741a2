package ro.calmero.android.cleancode.recommendations.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.recommendations.data.model.RecommendationItemEntity
import ro.calmero.android.responses.BaseResponseEmag

/** The rows of the zones asked for, by zone. */
class GetRecommendationsByZoneResponse(
    @SerializedName("data") val data: Map<String, RecommendationItemEntity>? = null
) : BaseResponseEmag()
