/*
 * Calls the dynamic-url recommendations endpoint and maps its rows into home items through
 * RecommendationsEntityMapper. Results are delivered on postExecutionThread.
 */
package ro.calmero.android.cleancode.recommendations.domain.usecase

import io.reactivex.Scheduler
import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.recommendations_v2.data.mapper.RecommendationsEntityMapper
import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationsViewType

/**
 * The recommendation rows at a path that remote config names (the home layout's url with its
 * query), each product marked favourite when its part number key is among favoritesPnks.
 */
class GetDynamicUrlRecommendationsTask(
    private val apiService: ApiService,
    postExecutionThread: Scheduler
) : SingleUseCaseWithChecks<List<DisplayableHomeItem>, GetDynamicUrlRecommendationsTask.Params>(
    postExecutionThread = postExecutionThread
) {

    /**
     * A missing body or missing data maps as an empty row list, so the result is whatever the
     * mapper builds from no rows rather than an error.
     */
    override fun buildUseCaseSingle(params: Params?): Single<List<DisplayableHomeItem>> {
        // Throws IllegalArgumentException while the Single is built, before any request is made.
        requireNotNull(params) { "Params cannot be null" }
        // url, queryMap and limits go to the call unchanged. The flags and viewType only steer the
        // mapping.
        return apiService.getDynamicUrlRecommendations(params.url, params.queryMap, params.limits).map { response ->
            RecommendationsEntityMapper.fromEntity(
                response.body()?.data.orEmpty(),
                params.viewType,
                favoritesPnk = params.favoritesPnks,
                shouldDisplayAddToCartOnArea = params.isAddToCartEnabled,
                hasUserAdultConsent = params.hasUserAdultConsent
            )
        }
    }

    /**
     * A null viewType leaves the row's layout to RecommendationsEntityMapper.
     */
    data class Params(
        val url: String,
        val queryMap: Map<String, String>,
        val limits: String?,
        val favoritesPnks: List<String>,
        val isAddToCartEnabled: Boolean,
        val viewType: RecommendationsViewType?,
        val hasUserAdultConsent: Boolean
    )
}
