/*
 * Fetches recommendations for one zone under a set of filter options and turns that zone's entry
 * into a domain Recommendations object. The use case passes every Params field to the data source
 * and runs the response through the inherited doChecks step. It then maps the checked response
 * with a local function that picks the entity keyed by the requested zone.
 */
package ro.calmero.android.cleancode.recommendations.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.AlwaysEnabledModuleAvailability
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ModuleAvailability
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.recommendations.data.model.response.GetRecommendationsByZoneResponse
import ro.calmero.android.cleancode.recommendations.data.source.RecommendationsDataSource
import ro.calmero.android.cleancode.recommendations_v2.data.mapper.RecommendationsEntityMapper
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations

/**
 * Response and failure checks are optional, and module availability defaults to
 * AlwaysEnabledModuleAvailability; all three go straight to the base class.
 */
class GetRecommendationsByZoneAndFiltersTask(
    private val repo: RecommendationsDataSource,
    private val mapper: RecommendationsEntityMapper,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null,
    moduleAvailability: ModuleAvailability = AlwaysEnabledModuleAvailability
) : SingleUseCaseWithChecks<Recommendations, GetRecommendationsByZoneAndFiltersTask.Params>(
    responseChecks,
    failureChecks,
    moduleAvailability = moduleAvailability
) {

    data class Params(
        val zone: String,
        val identifier: String,
        val strDimImage: String?,
        val offset: Int? = null,
        val limit: Int? = null,
        val options: Map<String, Any?>,
        val position: Int? = null
    )

    override fun buildUseCaseSingle(params: Params?): Single<Recommendations> {
        /**
         * A null Params throws while the Single is being built, so no request is created.
         */
        if (params == null) throw IllegalArgumentException("Params cannot be null")

        /**
         * Looks up the entity under params.zone in the response map and maps it. A missing
         * scenarioName is passed as an empty string, and the entity's adsListingInfo is copied
         * onto the mapped result.
         */
        fun toRecommendations(response: DataSourceResponse<GetRecommendationsByZoneResponse>): Recommendations? =
            response.data.data?.get(params.zone)?.let { entity ->
                mapper.fromEntity(
                    entity,
                    0,
                    scenarioName = entity.scenarioName ?: "",
                    scenarioId = entity.scenarioId,
                    recIdentifier = params.identifier
                )?.copy(adsListingInfo = entity.adsListingInfo)
            }

        return repo
            .getRecommendationsByZoneAndFilters(
                params.identifier,
                params.zone,
                params.options,
                params.strDimImage,
                params.offset,
                params.limit,
                params.position
            )
            .doChecks()
            .map(::toRecommendations)
    }
}
