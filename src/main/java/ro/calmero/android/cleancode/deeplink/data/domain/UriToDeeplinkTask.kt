package ro.calmero.android.cleancode.deeplink.data.domain

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode.network.ApiService

/** The app's link for a shop address (params); fails when the shop knows none. */
class UriToDeeplinkTask(private val apiService: ApiService) : SingleUseCase<String, String>() {

    override fun buildUseCaseSingle(params: String?): Single<String> =
        apiService.uriToDeeplink(params).map { response ->
            response.body()?.data?.deeplink ?: throw IllegalStateException("No deeplink for $params")
        }
}
