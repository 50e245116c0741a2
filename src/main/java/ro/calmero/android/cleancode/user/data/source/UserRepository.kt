/*
 * Implements UserDataSource over ApiService in two styles. Callback methods wrap a
 * LoadDataCallback in a RestApiCallback through the first remote(), and Single methods unwrap a
 * Retrofit Response body through the second. getUser reads the kept user first, from memory and
 * then from JSON in SharedPreferences, unless forceUpdate is set. Only a fetched answer that
 * passes cache() is written back. Reads, writes and clears of the kept user take the instance's
 * lock, and updateUser and updateUserAvatar clear the kept user before they emit.
 */
package ro.calmero.android.cleancode.user.data.source

import android.content.SharedPreferences
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.DataSourceResponse.DataSourceType
import ro.calmero.android.cleancode._common.utils.EmptyLoadDataCallback
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.network.EmagCall
import ro.calmero.android.cleancode.network.callback.RestApiCallback
import ro.calmero.android.cleancode.user.data.model.response.SocialLoginResponse
import ro.calmero.android.cleancode.user.data.model.response.ValidatePasswordResponse
import ro.calmero.android.holders.User
import ro.calmero.android.responses.LoginResponse
import ro.calmero.android.responses.UpdateUserDetailsResponse
import ro.calmero.android.responses.UserDetailsResponse
import ro.calmero.android.responses.VerifyEmailResponse
import ro.calmero.android.cleancode._common.utils.exception.InvalidResponseDataException

/**
 * UserDataSource over the legacy ApiService. Callback calls run on the calling thread (the use
 * case's worker). The last user that the server sent with a successful answer is kept in memory
 * and in the preferences, so it can be read offline until the cache is cleared.
 */
class UserRepository(
    private val apiService: ApiService,
    private val preferences: SharedPreferences
) : UserDataSource {

    /**
     * The first getInstance call's apiService and preferences are kept; later arguments are
     * ignored once the instance exists.
     */
    companion object {
        private const val KEY_CACHED_USER = "keyCachedUserDetails"

        @Volatile
        private var instance: UserRepository? = null

        @JvmStatic
        fun getInstance(apiService: ApiService, preferences: SharedPreferences): UserRepository =
            instance ?: synchronized(this) {
                // The second check inside the lock keeps two threads that both saw null from each
                // building a repository.
                instance ?: UserRepository(apiService, preferences).also { instance = it }
            }
    }

    /**
     * The in-memory layer above the preference entry; null means the next read goes to the
     * preferences.
     */
    @Volatile
    private var cachedUser: UserDetailsResponse? = null

    override fun getUser(forceUpdate: Boolean, callback: LoadDataCallback<DataSourceResponse<UserDetailsResponse>>) {
        // forceUpdate skips both the memory and the preference copy and always goes to the
        // network.
        val cached = if (forceUpdate) null else getCachedUser()
        if (cached != null) {
            callback.onDataLoaded(cached)
            return
        }
        // remote() runs cache() before the callback, so a caller that reads getCachedUser in
        // onDataLoaded already sees the new user.
        apiService.getUserDetails(remote(callback) { cache(it) }, false)
    }

    /**
     * defer reads the cache when the Single is subscribed rather than when it is built, so a clear
     * in between is respected.
     */
    override fun getUser(forceUpdate: Boolean): Single<DataSourceResponse<UserDetailsResponse>> = Single.defer {
        val cached = if (forceUpdate) null else getCachedUser()
        // it.data is the UserDetailsResponse inside the wrapper, which cache() checks before
        // keeping.
        cached?.let { Single.just(it) } ?: remote(apiService.getUser()).doOnSuccess { cache(it.data) }
    }

    /**
     * Locks on this, the same monitor as cache() and clearCache's block, so the three never
     * interleave.
     */
    @Synchronized
    override fun getCachedUser(): DataSourceResponse<UserDetailsResponse>? {
        // IN_MEMORY and LOCAL let callers tell a memory hit from a preference read; neither asks
        // the server.
        cachedUser?.let { return DataSourceResponse(it, DataSourceType.IN_MEMORY) }
        val saved = preferences.getString(KEY_CACHED_USER, null) ?: return null
        // After one preference read the parsed user is put in memory, so the next call returns
        // IN_MEMORY. Malformed JSON makes Gson throw out of this method.
        return Gson().fromJson(saved, UserDetailsResponse::class.java)
            .also { cachedUser = it }
            .let { DataSourceResponse(it, DataSourceType.LOCAL) }
    }

    /**
     * Forces a network fetch; the empty callback drops the outcome, so only cache() has an effect.
     */
    override fun refreshUserData() = getUser(true, EmptyLoadDataCallback())

    // synchronized with the reads: a read on another thread must not put back a user cleared meanwhile
    override fun clearCache(): Completable = Completable.fromAction {
        synchronized(this) {
            cachedUser = null
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            preferences.edit().remove(KEY_CACHED_USER).apply()
        }
    }

    /**
     * Login answers are passed through without touching the kept user.
     */
    override fun loginWithEmail(
        email: String?,
        password: String?,
        mfaCode: String?,
        ref: String?,
        callback: LoadDataCallback<DataSourceResponse<LoginResponse>>
    ) = apiService.loginWithEmail(email, password, mfaCode, ref, remote(callback), false)

    /**
     * The created account's answer is passed on but not cached; the next getUser fetches it.
     */
    override fun registerWithEmail(
        name: String?,
        email: String?,
        password: String?,
        ref: String?,
        callback: LoadDataCallback<DataSourceResponse<UserDetailsResponse>>
    ) = apiService.registerUserWithEmail(name, email, password, ref, remote(callback), false)

    /**
     * Same passing through as the other logins; the kept user is unchanged.
     */
    override fun loginWithFacebook(
        userId: String?,
        userToken: String?,
        ref: String?,
        callback: LoadDataCallback<DataSourceResponse<SocialLoginResponse>>
    ) = apiService.loginWithFacebook(userId, userToken, ref, remote(callback), false)

    /**
     * Same as the Facebook login, with Google's user id and token.
     */
    override fun loginWithGoogle(
        userId: String?,
        userToken: String?,
        ref: String?,
        callback: LoadDataCallback<DataSourceResponse<SocialLoginResponse>>
    ) = apiService.loginWithGoogle(userId, userToken, ref, remote(callback), false)

    override fun loginSocial(
        provider: String,
        oauthToken: String?,
        email: String?,
        password: String?,
        mfaCode: String?,
        ref: String?,
        extraParam: String?
    ): Single<DataSourceResponse<SocialLoginResponse>> =
        remote(apiService.loginSocial(provider, oauthToken, email, password, mfaCode, ref, extraParam))

    /**
     * null takes the place that loginSocial fills with mfaCode.
     */
    override fun registerSocial(
        provider: String,
        oauthToken: String?,
        email: String?,
        password: String?,
        ref: String?,
        extraParam: String?
    ): Single<DataSourceResponse<SocialLoginResponse>> =
        remote(apiService.registerSocial(provider, oauthToken, email, password, null, ref, extraParam))

    /**
     * customerId and the method type go to the server as given.
     */
    override fun generateMFACode(type: String, customerId: Int): Single<DataSourceResponse<SocialLoginResponse>> =
        remote(apiService.generateMFACode(type, customerId))

    override fun checkUniqueUserEmail(email: String): Single<DataSourceResponse<VerifyEmailResponse>> =
        remote(apiService.checkUniqueUserEmail(email))

    override fun validatePassword(password: String): Single<DataSourceResponse<ValidatePasswordResponse>> =
        remote(apiService.validatePassword(password))

    /**
     * The response is emitted only after clearCache completes, so a getUser made after success
     * fetches the updated user; a failing clear fails the whole Single.
     */
    override fun updateUser(user: User): Single<UpdateUserDetailsResponse> =
        remote(apiService.updateUserDetails(user.name, user.nickname, user.gender, user.phone, null, null, 0))
            .map { it.data }
            .flatMap { response -> clearCache().toSingleDefault(response) }

    /**
     * Unlike updateUser, the DataSourceResponse wrapper is kept around the emitted answer.
     */
    override fun updateUserAvatar(avatarName: String, avatarContent: String) =
        remote(apiService.updateUserAvatar(avatarName, avatarContent)).flatMap { clearCache().toSingleDefault(it) }

    override fun updateAgeStatusGDPR(
        ageStatusGDPR: Int,
        callback: LoadDataCallback<DataSourceResponse<UpdateUserDetailsResponse>>
    ) {
        // The call names its answer type without "?"; a missing body still reaches remote()'s null check.
        @Suppress("UNCHECKED_CAST")
        apiService.updateAgeStatusGDPR(ageStatusGDPR, remote(callback) as RestApiCallback<UpdateUserDetailsResponse>, false)
    }

    /**
     * Only a successful answer that carries a user replaces the kept one.
     */
    @Synchronized
    private fun cache(response: UserDetailsResponse) {
        // An unsuccessful answer, or one without data, leaves the earlier kept user in place
        // rather than clearing it.
        if (response.isRequestSuccessful() && response.data != null) {
            cachedUser = response
            // The whole response is stored as JSON, the same form that getCachedUser parses back.
            preferences.edit().putString(KEY_CACHED_USER, Gson().toJson(response)).apply()
        }
    }

    /**
     * Adapts a LoadDataCallback to the legacy RestApiCallback; onLoaded lets getUser cache before
     * the caller is told.
     */
    private fun <T : Any> remote(
        callback: LoadDataCallback<DataSourceResponse<T>>,
        onLoaded: (T) -> Unit = {}
    ) = object : RestApiCallback<T?> {
        override fun onResponse(request: EmagCall<T?>, response: T?) {
            // A missing answer is reported as "not available" with a null reason, not as an
            // exception.
            if (response == null) {
                callback.onDataNotAvailable(null)
            } else {
                onLoaded(response)
                callback.onDataLoaded(DataSourceResponse(response, DataSourceType.REMOTE))
            }
        }

        // The failure's throwable, possibly null, is handed on as the reason.
        override fun onFailure(request: EmagCall<T?>, e: Throwable?) = callback.onDataNotAvailable(e)
    }

    /**
     * A null Single from ApiService becomes an error Single instead of a crash at subscription.
     */
    private fun <T : Any> remote(single: Single<Response<T>>?): Single<DataSourceResponse<T>> =
        (single ?: Single.error(InvalidResponseDataException("No call"))).map {
            // Retrofit gives no body for a non-2xx answer, so such answers end as an
            // InvalidResponseDataException error.
            DataSourceResponse(it.body() ?: throw InvalidResponseDataException("Response without a body"), DataSourceType.REMOTE)
        }
}
