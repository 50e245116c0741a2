package ro.calmero.android.cleancode.recommendations.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.recommendations.data.model.RecommendationItemEntity

/** The recommendation row of one zone. */
data class RecommendationZone(@SerializedName("zone") val zone: RecommendationItemEntity? = null)
