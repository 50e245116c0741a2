package ro.calmero.android.cleancode.user.data.source

import io.reactivex.Completable
import io.reactivex.Single
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.cleancode.user.data.model.response.SocialLoginResponse
import ro.calmero.android.cleancode.user.data.model.response.ValidatePasswordResponse
import ro.calmero.android.holders.User
import ro.calmero.android.responses.LoginResponse
import ro.calmero.android.responses.UpdateUserDetailsResponse
import ro.calmero.android.responses.UserDetailsResponse
import ro.calmero.android.responses.VerifyEmailResponse

/**
 * The legacy user data: the account as the shop's server describes it, the last copy of it that
 * the app keeps, and the calls that sign in or create an account.
 */
interface UserDataSource {

    fun getUser(forceUpdate: Boolean, callback: LoadDataCallback<DataSourceResponse<UserDetailsResponse>>)

    fun getUser(forceUpdate: Boolean): Single<DataSourceResponse<UserDetailsResponse>>

    /**
     * The kept copy of the user, without asking the server; null when there is none.
     */
    fun getCachedUser(): DataSourceResponse<UserDetailsResponse>?

    fun clearCache(): Completable

    /**
     * Fetches the user again and keeps it, on the calling thread; the outcome is not reported.
     */
    fun refreshUserData()

    fun loginWithEmail(
        email: String?,
        password: String?,
        mfaCode: String?,
        ref: String?,
        callback: LoadDataCallback<DataSourceResponse<LoginResponse>>
    )

    fun registerWithEmail(
        name: String?,
        email: String?,
        password: String?,
        ref: String?,
        callback: LoadDataCallback<DataSourceResponse<UserDetailsResponse>>
    )

    fun loginWithFacebook(
        userId: String?,
        userToken: String?,
        ref: String?,
        callback: LoadDataCallback<DataSourceResponse<SocialLoginResponse>>
    )

    fun loginWithGoogle(
        userId: String?,
        userToken: String?,
        ref: String?,
        callback: LoadDataCallback<DataSourceResponse<SocialLoginResponse>>
    )

    /**
     * Signs in with a provider's token that no account knows yet, proving the account by its email
     * and password; extraParam tells how they were given, mfaCode confirms a login answered with 409.
     */
    fun loginSocial(
        provider: String,
        oauthToken: String?,
        email: String?,
        password: String?,
        mfaCode: String?,
        ref: String?,
        extraParam: String?
    ): Single<DataSourceResponse<SocialLoginResponse>>

    fun registerSocial(
        provider: String,
        oauthToken: String?,
        email: String?,
        password: String?,
        ref: String?,
        extraParam: String?
    ): Single<DataSourceResponse<SocialLoginResponse>>

    fun generateMFACode(type: String, customerId: Int): Single<DataSourceResponse<SocialLoginResponse>>

    fun checkUniqueUserEmail(email: String): Single<DataSourceResponse<VerifyEmailResponse>>

    fun validatePassword(password: String): Single<DataSourceResponse<ValidatePasswordResponse>>

    /**
     * Saves the name, nickname, gender and phone of the user; the kept copy is dropped on success.
     */
    fun updateUser(user: User): Single<UpdateUserDetailsResponse>

    fun updateUserAvatar(avatarName: String, avatarContent: String): Single<DataSourceResponse<UpdateUserDetailsResponse>>

    fun updateAgeStatusGDPR(ageStatusGDPR: Int, callback: LoadDataCallback<DataSourceResponse<UpdateUserDetailsResponse>>)
}
