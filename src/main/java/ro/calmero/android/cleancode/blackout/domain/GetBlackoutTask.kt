package ro.calmero.android.cleancode.blackout.domain

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode._common.utils.exception.InvalidResponseDataException
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.responses.BaseResponseEmag

/**
 * The blackout page that the app start names (the shop closed for maintenance or a campaign launch).
 */
class GetBlackoutTask(private val apiService: ApiService) : SingleUseCase<BaseResponseEmag, GetBlackoutTask.Params>() {

    override fun buildUseCaseSingle(params: Params?): Single<BaseResponseEmag> {
        val url = params?.url ?: return Single.error(IllegalArgumentException("Params cannot be null"))
        return apiService.getBlackout(url).map { it.body() ?: throw InvalidResponseDataException("Response without a body") }
    }

    data class Params(val url: String)
}
