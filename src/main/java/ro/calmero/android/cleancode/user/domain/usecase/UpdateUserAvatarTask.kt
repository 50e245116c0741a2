/*
 * Builds the Single that uploads a user avatar, given by name and content, through the data
 * source, with optional response and failure checks applied to its result. Both checks default to
 * null and are handed to SingleUseCaseWithChecks, whose doChecks wraps the repository call.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import io.reactivex.Single

import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.user.data.source.UserDataSource
import ro.calmero.android.responses.UpdateUserDetailsResponse

class UpdateUserAvatarTask(private val repo: UserDataSource,
                           responseChecks: ResponseChecks? = null,
                           failureChecks: FailureChecks? = null) :
        SingleUseCaseWithChecks<DataSourceResponse<UpdateUserDetailsResponse>, UpdateUserAvatarTask.Params>(responseChecks, failureChecks) {

    /**
     * Null params throw IllegalArgumentException while the Single is being built, before any
     * Single exists, instead of reaching subscribers as an error.
     */
    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<UpdateUserDetailsResponse>> {
        return params?.let {
            // doChecks wraps the repository Single, so the injected checks see its answer.
            repo.updateUserAvatar(
                    it.avatarName,
                    it.avatarContent
            ).doChecks()
        } ?: throw IllegalArgumentException("Params cannot be null")
    }

    /**
     * Both strings go to the repository unaltered, with no length or emptiness checks here.
     */
    data class Params(val avatarName: String,
                      val avatarContent: String
                      )
}
