/*
 * Builds a Single that fetches flash deals for one campaign from the recommendations data source,
 * runs the inherited checks on the response and maps the payload into a Recommendations model. The
 * base use case receives the optional response and failure checks, the scheduler that results are
 * observed on, and a module-availability object keyed by a remote-config flag name.
 */
package ro.calmero.android.cleancode.recommendations._flashdeals_v2.domain.usecase

import io.reactivex.Scheduler
import io.reactivex.Single

import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.FirebaseModuleAvailability
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.recommendations._flashdeals_v2.data.model.GetFlashDealsResponse
import ro.calmero.android.cleancode.recommendations.data.source.RecommendationsDataSource
import ro.calmero.android.cleancode.recommendations_v2.data.mapper.RecommendationsEntityMapper
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations

class GetFlashDealsTask(
    private val repo: RecommendationsDataSource,
    private val mapper: RecommendationsEntityMapper,

    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null,
    postExecutionThread: Scheduler
) : SingleUseCaseWithChecks<Recommendations, GetFlashDealsTask.Params>(
    responseChecks,
    failureChecks,
    postExecutionThread = postExecutionThread,
    moduleAvailability = FirebaseModuleAvailability("is_module_status_enabled_flash_deals_home")
) {

    /**
     * Carries the campaign to fetch plus display flags that go to the mapper unchanged;
     * favoritesPnk may be null and is forwarded as is.
     */
    class Params(
        val campaignName: String,
        val isRecommendationsFavoriteEnabled: Boolean = false,
        val shouldDisplayAddToCartOnArea: Boolean = false,
        val favoritesPnk: List<String>?,
    )

    override fun buildUseCaseSingle(params: Params?): Single<Recommendations> {
        /**
         * A null params fails synchronously with IllegalArgumentException while the Single is
         * being built, before any request is made.
         */
        if (params == null) {
            throw java.lang.IllegalArgumentException("Params cannot be null")
        }
        return repo.getFlashDeals(params.campaignName)
            .doChecks()
            .map {
                // The response payload is cast to GetFlashDealsResponse; any other type throws
                // ClassCastException inside map, which the Single emits as an error.
                mapper.fromEntity(
                    (it.data as GetFlashDealsResponse).data,
                    params.isRecommendationsFavoriteEnabled,
                    params.shouldDisplayAddToCartOnArea,
                    params.favoritesPnk
                )
            }
    }
}
