package ro.calmero.android.cleancode.recommendations.data.source

import io.reactivex.Single
import ro.calmero.android.cleancode._common.extensions.mapToDataSourceResponse
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.recommendations.data.model.response.GetRecommendationsByZoneResponse

/** The recommendations of a zone from the shop's server (the service takes no position: a zone's page is asked by offset). */
class RecommendationsRepository(private val apiService: ApiService) : RecommendationsDataSource {

    override fun getRecommendationsByZoneAndFilters(
        identifier: String,
        zone: String,
        dynamicValues: Map<String, Any?>,
        imageSizes: String?,
        pageOffset: Int?,
        pageSize: Int?,
        position: Int?
    ): Single<DataSourceResponse<GetRecommendationsByZoneResponse>> =
        apiService.getRecommendationsByZoneAndFilters(identifier, zone, dynamicValues, imageSizes, pageOffset ?: 0, pageSize ?: 0)
            .mapToDataSourceResponse(DataSourceResponse.DataSourceType.REMOTE)
}
