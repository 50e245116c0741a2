/*
 * Loads recommendations for a zone and position, filtered by either an identifier or a campaign
 * id, and parses the returned payload into a domain Recommendations object. buildUseCaseSingle
 * first builds a filter map with at most one entry. It passes that map with the zone and position
 * to the data source, runs the inherited doChecks step, then maps the response. The mapping step
 * reads the payload as text and decodes it with Gson. It then hands the result to the mapper
 * together with the view type, identifier and add-to-cart flag from Params.
 */
package ro.calmero.android.cleancode.recommendations.domain.usecase

import com.google.gson.Gson

import io.reactivex.Single

import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ModuleAvailability
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.recommendations.data.model.RecommendationItemEntity
import ro.calmero.android.cleancode.recommendations.data.model.response.GetDynamicUrlRecommendationsResponse
import ro.calmero.android.cleancode.recommendations.data.source.RecommendationsDataSource
import ro.calmero.android.cleancode.recommendations_v2.data.mapper.RecommendationsEntityMapper
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationsViewType

class GetRecommendationsByZonePositionTask(
    private val repo: RecommendationsDataSource,
    private val mapper: RecommendationsEntityMapper,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null,
    moduleAvailability: ModuleAvailability
) : SingleUseCaseWithChecks<Recommendations, GetRecommendationsByZonePositionTask.Params>(
    responseChecks,
    failureChecks,
    moduleAvailability = moduleAvailability
) {

    companion object {
        /**
         * Query keys for the filter map; at most one of them is sent per request.
         */
        private const val campaignIdQueryParam = "filters[campaign_id]"
        private const val identifierQueryParam = "identifier"
    }

    data class Params(
        val campaignId: String? = null,
        val identifier: String? = null,
        val zone: String,
        val position: String,
        val isAddToCartEnabled: Boolean = false,
        val viewType: RecommendationsViewType = RecommendationsViewType.NewList
    )

    override fun buildUseCaseSingle(params: Params?): Single<Recommendations> {
        if (params == null) throw IllegalArgumentException("Params cannot be null")

        /**
         * Casts the response data to GetDynamicUrlRecommendationsResponse, turns its payload into
         * a string and parses that as a RecommendationItemEntity. A missing payload becomes empty
         * text, which Gson turns into a null entity. A parse exception also leaves the entity
         * null, and the mapper still receives that null with an empty scenarioName.
         */
        fun toRecommendations(response: DataSourceResponse): Recommendations {
            val data = (response.data as GetDynamicUrlRecommendationsResponse).data?.toString() ?: ""
            val recommendationItemEntity: RecommendationItemEntity? = try {
                Gson().fromJson(data, RecommendationItemEntity::class.java)
            } catch (e: Exception) {
                null
            }

            return mapper.fromEntity(
                recommendationItemEntity,
                0,
                scenarioName = recommendationItemEntity?.scenarioName ?: "",
                scenarioId = recommendationItemEntity?.scenarioId,
                viewType = params.viewType,
                identifier = params.identifier,
                isAddToCartEnabled = params.isAddToCartEnabled
            )
        }

        val identifier = params.identifier
        /**
         * identifier takes precedence over campaignId. With identifier "a1" and campaignId "42"
         * the map is {identifier=a1}; with only campaignId "42" it is {filters[campaign_id]=42};
         * with neither it is empty.
         */
        val filters: Map<String, String> = identifier?.let {
            mapOf(identifierQueryParam to identifier)
        } ?: params.campaignId?.let {
            mapOf(campaignIdQueryParam to params.campaignId)
        } ?: mapOf()


        return repo
            .getRecommendationsByZonePosition(filters, params.zone, params.position)
            .doChecks()
            .map(::toRecommendations)
    }
}
