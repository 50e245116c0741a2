package ro.calmero.android.cleancode.login.data.source

import io.reactivex.Completable
import io.reactivex.Single
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.login.data.model.response.ExternalAuthorizationResponse
import ro.calmero.android.cleancode.login.data.model.response.GeniusTrialAuthDetailsResponse
import ro.calmero.android.cleancode.login.data.model.response.MfaStatusResponse
import ro.calmero.android.cleancode.login.data.model.response.SetMfaPhoneResponse
import ro.calmero.android.cleancode.login.data.model.response.ValidateMFACodeResponse
import ro.calmero.android.cleancode.login.domain.model.SubscribeGeniusTrialAuthRequestBody

/**
 * The account's second factor and verified phone, as the shop's server keeps them, and the
 * authorisation of another app to act for the user.
 */
interface UserLoginDataSource {

    fun getMFAStatus(): Single<MfaStatusResponse>

    fun getVerifiedPhoneStatus(): Single<MfaStatusResponse>

    /** Sends a code to the phone that the account wants verified. */
    fun validateVerifiedPhoneNumber(phoneNumber: String, refParam: String?): Single<SetMfaPhoneResponse>

    /** Checks the code sent to the phone to verify. */
    fun validatePhone(mfaCode: String): Single<ValidateMFACodeResponse>

    fun deleteMFAPhone(): Completable

    /** Sends a code to the phone that the second factor should use. */
    fun setMFAPhone(phoneNumber: String): Single<SetMfaPhoneResponse>

    /** Checks the code sent to the second factor's phone. */
    fun validateMFAPhone(mfaCode: String): Single<ValidateMFACodeResponse>

    fun externalAuthorization(
        path: String,
        appId: String,
        scopes: Map<String, String>
    ): Single<DataSourceResponse<ExternalAuthorizationResponse>>

    /**
     * The Genius trial offered with the authorisation of the app appId.
     */
    fun getGeniusTrialAuthDetails(appId: String?): Single<GeniusTrialAuthDetailsResponse>

    fun subscribeGeniusTrialAuth(body: SubscribeGeniusTrialAuthRequestBody?, appId: String?): Completable
}
