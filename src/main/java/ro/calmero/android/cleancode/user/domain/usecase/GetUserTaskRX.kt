package ro.calmero.android.cleancode.user.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode.user.data.source.UserDataSource
import ro.calmero.android.responses.UserDetailsResponse

/**
 * GetUserTask as a Single; no params reads the kept copy when there is one.
 */
class GetUserTaskRX(private val userRepository: UserDataSource) : SingleUseCase<UserDetailsResponse, GetUserTaskRX.Params>() {

    override fun buildUseCaseSingle(params: Params?): Single<UserDetailsResponse> =
        userRepository.getUser(params?.forceUpdate ?: false).map { it.data }

    data class Params(val forceUpdate: Boolean = false)
}
