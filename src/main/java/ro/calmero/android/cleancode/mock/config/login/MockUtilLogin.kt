/*
 * Applies the login mock settings. mockSocialLoginResponse rewrites a social login response
 * according to a stored state code, and overrideTokenValue saves a configured token and then runs
 * the user task. Both functions read a new MockConfigItemLogin on each call.
 */
package ro.calmero.android.cleancode.mock.config.login

import ro.calmero.android.cleancode._common.di.provideGetUserTaskRX
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.mock.util.isMockDisabled
import ro.calmero.android.cleancode.network.NetworkBaseInjection
import ro.calmero.android.cleancode.user.data.model.response.SocialLoginResponse
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX

fun mockSocialLoginResponse(base: SocialLoginResponse?): SocialLoginResponse? {
    if (isMockDisabled()) return base
    // A null base becomes a default SocialLoginResponse, so once mocks are enabled the result is
    // never null.
    var response = base ?: SocialLoginResponse()

    val mockConfig = MockConfigItemLogin.get()

    if (mockConfig.mockLoginData && mockConfig.mockSocialLoginData) {
        // Any state other than "1", "2" or "3" leaves the response as it is.
        when (mockConfig.mockSociaLoginState) {
            "1" -> { // already registered
                // If data is null, the safe call keeps it null and only code changes.
                response = response.copy(data = response.data?.copy(isRegistered = true)).apply { code = 200 }
            }

            "2" -> { // registered with other email
                response = response.copy(data = response.data?.copy(isRegistered = false, email = "test.user@mail.example")).apply { code = 422 }
            }

            "3" -> { // not registered
                response = response.copy(data = response.data?.copy(isRegistered = false, email = null)).apply { code = 422 }
            }
        }
    }

    return response
}

fun overrideTokenValue() {
    val mockConfig = MockConfigItemLogin.get()
    // Only the overrideToken flag gates this function. The token is saved first, and the user task
    // is started after the override is in place.
    if (mockConfig.overrideToken) {
        NetworkBaseInjection.provideTokensCacheProvider().saveTokens(mockConfig.overrideTokenValue)
        provideGetUserTaskRX().execute(
                KtDisposableSingleObserver(),
                GetUserTaskRX.Params(true)
        )
    }
}
