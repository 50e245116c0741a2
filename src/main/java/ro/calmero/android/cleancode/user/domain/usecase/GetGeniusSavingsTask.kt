/*
 * Fetches Genius savings straight from ApiService, with no repository and no cache. The body is
 * wrapped as a REMOTE DataSourceResponse and passed through doChecks.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.cart.presentation.view.genius.GeniusSavingsResponse
import ro.calmero.android.cleancode.network.ApiService

/**
 * What the signed-in Genius member has saved so far; an answer without a body is an empty one.
 */
class GetGeniusSavingsTask(
    private val apiService: ApiService,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<GeniusSavingsResponse>, Unit>(responseChecks, failureChecks) {

    override fun buildUseCaseSingle(params: Unit?): Single<DataSourceResponse<GeniusSavingsResponse>> =
        apiService.getGeniusSavings().map {
            // A Retrofit Response without a body, such as a non-2xx answer, becomes a default
            // GeniusSavingsResponse. The Single then succeeds with empty savings instead of
            // failing.
            DataSourceResponse(it.body() ?: GeniusSavingsResponse(), DataSourceResponse.DataSourceType.REMOTE)
        }.doChecks()
}
