/*
 * Builds the Single that saves an edited User through the data source, and routes its result
 * through the error handler given to SingleUseCaseWithErrorHandler.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithErrorHandler
import ro.calmero.android.cleancode.user.data.source.UserDataSource
import ro.calmero.android.holders.User
import ro.calmero.android.responses.UpdateUserDetailsResponse

class UpdateUserTaskRX(private val repo: UserDataSource,
                       val errorHandler: ErrorHandler?) :
        SingleUseCaseWithErrorHandler<UpdateUserDetailsResponse, UpdateUserTaskRX.Params>(errorHandler) {

    /**
     * Unlike the checked tasks, this Single emits the bare UpdateUserDetailsResponse rather than a
     * DataSourceResponse wrapper, and null params throw IllegalArgumentException at build time.
     */
    override fun buildUseCaseSingle(params: Params?): Single<UpdateUserDetailsResponse> {
        return params?.let {
            val updateSingle = repo.updateUser(it.updatedUser)
            doChecks(updateSingle)
        } ?: throw IllegalArgumentException("Params cannot be null")
    }

    data class Params(val updatedUser: User)
}
