package ro.calmero.android.cleancode.user.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode.user.data.source.UserDataSource
import ro.calmero.android.responses.UserDetailsResponse

/**
 * GetUserOfflineTask as a Single, in GetUserTaskRX's form: the kept copy of the user, without asking the server;
 * without one it ends in an error. The params are GetUserTaskRX's, so that callers may pick either task.
 */
class GetUserOfflineTaskRX(private val userRepository: UserDataSource) : SingleUseCase<UserDetailsResponse, GetUserTaskRX.Params>() {

    override fun buildUseCaseSingle(params: GetUserTaskRX.Params?): Single<UserDetailsResponse> = Single.fromCallable {
        userRepository.getCachedUser()?.data ?: throw IllegalStateException("No user is kept")
    }
}
