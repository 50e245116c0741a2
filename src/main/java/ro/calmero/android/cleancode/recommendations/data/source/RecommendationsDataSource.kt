/*
 * Source of one zone's recommendation rows, delivered as a Single of a DataSourceResponse.
 * RecommendationsRepository fills it from the server.
 */
package ro.calmero.android.cleancode.recommendations.data.source

import io.reactivex.Single
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.recommendations.data.model.response.GetRecommendationsByZoneResponse

interface RecommendationsDataSource {
    /**
     * pageOffset and pageSize may be null. RecommendationsRepository sends 0 for each in that
     * case.
     */
    fun getRecommendationsByZoneAndFilters(
        identifier: String,
        zone: String,
        dynamicValues: Map<String, Any?>,
        imageSizes: String?,
        pageOffset: Int?,
        pageSize: Int?,
        position: Int?
    ): Single<DataSourceResponse<GetRecommendationsByZoneResponse>>
}
