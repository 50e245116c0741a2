/*
 * Reads the kept user synchronously inside executeUseCase and reports through useCaseCallback; the
 * optional checks see either outcome before the callback does.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.user.data.source.UserDataSource
import ro.calmero.android.holders.User

/**
 * The kept copy of the user, without asking the server. Without one the task ends in an error.
 */
class GetUserOfflineTask(
    private val userRepository: UserDataSource,
    private val responseChecks: ResponseChecks?,
    private val failureChecks: FailureChecks?
) : UseCase<UseCase.RequestValues, GetUserOfflineTask.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues) {
        val cached = userRepository.getCachedUser()
        if (cached == null) {
            // The failure check sees the same exception that is then passed to onError.
            val failReason = IllegalStateException("No user is kept")
            failureChecks?.checkFailureReason(failReason)
            useCaseCallback.onError(failReason)
            return
        }
        // The check gets the whole DataSourceResponse, marked IN_MEMORY or LOCAL, never REMOTE.
        responseChecks?.checkResponse(cached)
        // cached.data.data is the user inside the UserDetailsResponse, which may be null even when
        // a copy is kept.
        useCaseCallback.onSuccess(ResponseValue(cached.data.data))
    }

    /**
     * user is nullable because the kept response may carry no user.
     */
    class ResponseValue(val user: User?) : UseCase.ResponseValue
}
