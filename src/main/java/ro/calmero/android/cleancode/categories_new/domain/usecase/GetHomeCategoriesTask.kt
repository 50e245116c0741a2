/*
 * Asks the API for the home page's categories and wraps that call in the checks given at
 * construction, so every run goes through them.
 */
package ro.calmero.android.cleancode.categories_new.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.extensions.mapToDataSourceResponse
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.categories_new.data.model.response.GetHomeCategoriesResponse
import ro.calmero.android.cleancode.network.ApiService

/**
 * The categories of the home page. Without params, the server's default page size and source are used.
 */
class GetHomeCategoriesTask(
    private val apiService: ApiService,
    responseChecks: ResponseChecks?,
    failureChecks: FailureChecks?
) : SingleUseCaseWithChecks<DataSourceResponse<GetHomeCategoriesResponse>, GetHomeCategoriesTask.Params>(
    responseChecks,
    failureChecks
) {

    /**
     * A null params passes null for every argument. The body is forced non-null, so an answer
     * without a body becomes an error of the Single instead of a value.
     */
    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<GetHomeCategoriesResponse>> =
        doChecks(
            apiService.getCategoriesHomeNew(params?.imageSizes, params?.pageLimit, params?.source)
                .map { it.body()!! }
                .mapToDataSourceResponse()
        )

    /**
     * imageSizes, pageLimit and source go to the call in that order, and each can be null to leave
     * that choice to the server.
     */
    data class Params(val imageSizes: String?, val pageLimit: Int?, val source: String?, val referer: String?)
}
