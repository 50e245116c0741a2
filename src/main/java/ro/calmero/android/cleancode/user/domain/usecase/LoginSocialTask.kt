/*
 * Signs in with a provider token that no account knows yet, confirming the account by its email
 * and password. The request goes through UserDataSource.loginSocial and then doChecks. The answer
 * stays wrapped in DataSourceResponse.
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
 * Signs in with a social provider's token, confirming the account's email and password.
 */
class LoginSocialTask(private val repo: UserDataSource,
                      responseChecks: ResponseChecks?,
                      failureChecks: FailureChecks?) :
        SingleUseCaseWithChecks<DataSourceResponse<SocialLoginResponse>, LoginSocialTask.Params>(responseChecks, failureChecks) {

    /**
     * Null params throw IllegalArgumentException from buildUseCaseSingle itself rather than as an
     * error of the Single.
     */
    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<SocialLoginResponse>> =
        params?.let {
            // socialExchangeProfileType goes as the provider and addedBy as extraParam; mfaCode is
            // null unless the caller retries with a code.
            doChecks(repo.loginSocial(it.socialExchangeProfileType, it.token, it.email, it.password, it.mfaCode, it.ref, it.addedBy))
        } ?: throw IllegalArgumentException("Params cannot be null")

    /**
     * email, password and addedBy are non-null here although the repository accepts null; token
     * and ref may be null.
     */
    data class Params(val socialExchangeProfileType: String,
                      val token: String?,
                      val email: String,
                      val password: String,
                      val addedBy: String,
                      val ref: String?,
                      val mfaCode: String? = null)
}
