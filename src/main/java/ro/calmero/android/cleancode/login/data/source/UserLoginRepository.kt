/*
 * Serves UserLoginDataSource straight from ApiService, keeping nothing between calls. Every Single
 * call goes through body(), so callers get the parsed answer or an error, never a null.
 * externalAuthorization also tags its answer as REMOTE. The two Completable calls are passed
 * through, with a missing call or a missing request body turned into a failing Completable.
 */
package ro.calmero.android.cleancode.login.data.source

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.exception.InvalidResponseDataException
import ro.calmero.android.cleancode.login.domain.model.SubscribeGeniusTrialAuthRequestBody
import ro.calmero.android.cleancode.network.ApiService

/**
 * The second factor and phone calls of the legacy API; nothing is kept.
 */
class UserLoginRepository(private val apiService: ApiService) : UserLoginDataSource {

    override fun getMFAStatus() = body(apiService.getMFAStatus())

    override fun getVerifiedPhoneStatus() = body(apiService.getVerifiedPhoneStatus())

    override fun validateVerifiedPhoneNumber(phoneNumber: String, refParam: String?) =
        body(apiService.validateVerifiedPhoneNumber(phoneNumber, refParam))

    override fun validatePhone(mfaCode: String) = body(apiService.validatePhone(mfaCode))

    /**
     * A null from ApiService becomes a failing Completable, so subscribers get onError rather than
     * a null stream.
     */
    override fun deleteMFAPhone(): Completable = apiService.deleteMFAPhone() ?: Completable.error(InvalidResponseDataException("No call"))

    override fun setMFAPhone(phoneNumber: String) = body(apiService.setMFAPhone(phoneNumber))

    override fun validateMFAPhone(mfaCode: String) = body(apiService.validateMFAPhone(mfaCode))

    override fun externalAuthorization(path: String, appId: String, scopes: Map<String, String>) =
        body(apiService.externalAuthorization(path, appId, scopes)).map { DataSourceResponse(it, DataSourceResponse.DataSourceType.REMOTE) }

    override fun getGeniusTrialAuthDetails(appId: String?) = body(apiService.getGeniusTrialAuthDetails(appId))

    /**
     * Without a body the server is not called at all; the Completable fails at once with
     * IllegalArgumentException.
     */
    override fun subscribeGeniusTrialAuth(body: SubscribeGeniusTrialAuthRequestBody?, appId: String?): Completable =
        body?.let { apiService.subscribeGeniusTrialAuth(it, appId) }
            ?: Completable.error(IllegalArgumentException("The answer to the trial is missing"))

    /**
     * Retrofit gives a null body for non-2xx answers as well as empty ones, so both fail the
     * Single with InvalidResponseDataException; a present body is passed on unchanged.
     */
    private fun <T : Any> body(single: Single<Response<T>>): Single<T> =
        single.map { it.body() ?: throw InvalidResponseDataException("Response without a body") }
}
