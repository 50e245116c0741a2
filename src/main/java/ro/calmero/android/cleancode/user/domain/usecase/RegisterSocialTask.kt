/*
 * Builds the social sign-up request as an RxJava Single. buildUseCaseSingle passes the params to
 * the repository's registerSocial, then wraps that Single in the response and failure checks given
 * to the base class.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.user.data.model.response.SocialLoginResponse
import ro.calmero.android.cleancode.user.data.source.UserDataSource

/**
 * Creates an account from a social provider's token, with the email and password the user chose.
 */
class RegisterSocialTask(private val repo: UserDataSource,
                         responseChecks: ResponseChecks?,
                         failureChecks: FailureChecks?) :
        SingleUseCaseWithChecks<DataSourceResponse<SocialLoginResponse>, RegisterSocialTask.Params>(responseChecks, failureChecks) {

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<SocialLoginResponse>> =
        params?.let {
            // Params are required. A null makes buildUseCaseSingle itself throw, instead of the
            // error being emitted through the Single.
            doChecks(repo.registerSocial(it.provider, it.token, it.email, it.password, it.ref, it.loginType))
        } ?: throw IllegalArgumentException("Params cannot be null")

    /**
     * provider, email, password and loginType are required; token and ref may be null.
     */
    data class Params(val provider: String,
                      val token: String?,
                      val email: String,
                      val password: String,
                      val ref: String?,
                      val loginType: String)
}
