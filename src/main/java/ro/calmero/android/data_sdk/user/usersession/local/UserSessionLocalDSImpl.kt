/*
 * Keeps a first-app-open flag in SharedPreferences that reads true once and false after that.
 */
package ro.calmero.android.data_sdk.user.usersession.local

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserSessionLocalDSImpl @Inject constructor(
    private val sharedPref: SharedPreferences
) : UserSessionLocalDS {

    companion object {
        private const val KEY_FIRST_APP_OPEN = "KEY_FIRST_APP_OPEN"
    }

    override fun isFirstAppOpen(): Boolean {
        // A missing key defaults to true, so on a fresh install successive calls return true, then
        // false, false.
        val isFirstOpen = sharedPref.getBoolean(KEY_FIRST_APP_OPEN, true)

        if (isFirstOpen) {
            sharedPref.edit {
                putBoolean(KEY_FIRST_APP_OPEN, false)
            }
        }
        return isFirstOpen
    }
}
