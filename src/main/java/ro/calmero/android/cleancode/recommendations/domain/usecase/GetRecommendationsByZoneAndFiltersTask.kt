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
        val imageSizes: String?,
        val pageOffset: Int? = null,
        val pageSize: Int? = null,
        val dynamicValues: Map<String, Any>,
        val position: Int? = null
    )

    override fun buildUseCaseSingle(params: Params?): Single<Recommendations> {
        /**
         * Params are required: a null throws here, before any request is built.
         */
        if (params == null) throw IllegalArgumentException("Params cannot be null")

        /**
         * Picks the entry keyed by params.zone from the response map. Null response data or a zone
         * absent from the map yields null instead of a mapped result. A missing scenarioName
         * becomes "".
         */
        fun toRecommendations(response: DataSourceResponse): Recommendations? =
            (response.data as GetRecommendationsByZoneResponse?)?.data?.get(params.zone)?.let { entity ->
                mapper.fromEntity(
                    entity,
                    0,
                    scenarioName = entity.scenarioName ?: "",
                    scenarioId = entity.scenarioId,
                    identifier = params.identifier
                )
            }

        /**
         * All paging and position fields go to the data source as given, nulls included; checks
         * run on the raw response before it is mapped.
         */
        return repo
            .getRecommendationsByZoneAndFilters(
                params.identifier,
                params.zone,
                params.dynamicValues,
                params.imageSizes,
                params.pageOffset,
                params.pageSize,
                params.position
            )
            .doChecks()
            .map(::toRecommendations)
    }
}
