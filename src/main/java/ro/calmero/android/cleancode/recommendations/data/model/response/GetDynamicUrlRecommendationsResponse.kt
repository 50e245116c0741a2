/*
 * Reply of the dynamic-url recommendations call: its recommendation rows in the order sent, or
 * null when no data came.
 */
package ro.calmero.android.cleancode.recommendations.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.recommendations.data.model.RecommendationItemEntity
import ro.calmero.android.responses.BaseResponseEmag

class GetDynamicUrlRecommendationsResponse(
    @SerializedName("data")
    val data: List<RecommendationItemEntity>? = null
) : BaseResponseEmag()
