/*
 * Reads the login mock settings from sharedPref when get() builds an instance. These are the token
 * override flag and its value, plus the flags and the state string used for social login mocking.
 * Both string settings default to empty.
 */
package ro.calmero.android.cleancode.mock.config.login

import ro.calmero.android.cleancode.mock.config.MockConfigItem

class MockConfigItemLogin private constructor() : MockConfigItem() {

    val overrideToken: Boolean = sharedPref.getBoolean("overrideToken", false)
    val overrideTokenValue = sharedPref.getString("overrideTokenValue", "")
    val mockLoginData: Boolean = sharedPref.getBoolean("mockLoginData", false)
    val mockSocialLoginData = sharedPref.getBoolean("mockSocialLogin", false)
    val mockSociaLoginState = sharedPref.getString("mockSocialLoginState", "")

    companion object {
        fun get(): MockConfigItemLogin {
            return MockConfigItemLogin()
        }
    }
}
