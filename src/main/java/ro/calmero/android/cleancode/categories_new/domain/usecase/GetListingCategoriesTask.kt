/*
 * Asks the API for the sibling categories of a listing's category and wraps that call in the
 * checks given at construction.
 */
package ro.calmero.android.cleancode.categories_new.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.extensions.mapToDataSourceResponse
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.categories_new.data.model.response.GetListingCategoriesResponse
import ro.calmero.android.cleancode.network.ApiService

/**
 * The sibling categories of a listing's category, as the navigation entry it was opened from (navId) lists them.
 */
class GetListingCategoriesTask(
    private val apiService: ApiService,
    responseChecks: ResponseChecks?,
    failureChecks: FailureChecks?
) : SingleUseCaseWithChecks<DataSourceResponse<GetListingCategoriesResponse>, GetListingCategoriesTask.Params>(
    responseChecks,
    failureChecks
) {

    /**
     * params is required. A null params throws in this method itself, not as an error of the
     * Single, and a missing body becomes an error of the Single.
     */
    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<GetListingCategoriesResponse>> =
        doChecks(
            apiService.getListingCategories(params!!.categoryId, params.navId, params.referer)
                .map { it.body()!! }
                .mapToDataSourceResponse()
        )

    /**
     * categoryId must be set. navId and referer may be null and go to the call as they are.
     */
    data class Params(val categoryId: String, val navId: String?, val referer: String?)
}
