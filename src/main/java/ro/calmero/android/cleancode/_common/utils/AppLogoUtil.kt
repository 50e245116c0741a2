/*
 * Switches the launcher entry between two activity components according to a flag kept in shared
 * preferences. updateGeniusLogo stores a new flag and, only when it differs from the stored one,
 * marks a change as pending and starts AppLogoChangerService. changeIcon then applies the pending
 * change once by flipping both components' enabled states. The pending marker is a plain in-memory
 * field, so a change not applied before the process ends is not retried.
 */
package ro.calmero.android.cleancode._common.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import ro.calmero.android.cleancode._common.di.provideSharedPreferences
import ro.calmero.android.cleancode.app.service.AppLogoChangerService

object AppLogoUtil {

    private val sharedPref = provideSharedPreferences()
    private const val LogoGeniusKey = "logoGeniusKey"

    private var geniusLogoEnabled: Boolean
        get() = sharedPref.getBoolean(LogoGeniusKey, false)
        set(value) {
            sharedPref.edit().apply {
                putBoolean(LogoGeniusKey, value)
                // commit writes synchronously, so the flag is on disk before the service is
                // started.
                commit()
            }
        }

    private var geniusChangeState = false

    fun updateGeniusLogo(isGenius: Boolean = false, appContext: Context) {
        if (isGenius != geniusLogoEnabled) {
            geniusLogoEnabled = isGenius
            // changeIcon does nothing unless this is set, and it clears it, so each stored change
            // is applied at most once.
            geniusChangeState = true
            AppLogoChangerService.start(appContext)
        }
    }

    fun changeIcon(context: Context) {
        if (geniusChangeState) {
            geniusChangeState = false
            // With the flag set, ActivityStart is disabled and ActivityStartAlias enabled; with it
            // cleared, the reverse, so one of the two components is enabled after the call.
            val enable = if (geniusLogoEnabled) {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            }
            val disable = if (geniusLogoEnabled) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            context.packageManager.setComponentEnabledSetting(
                ComponentName(context, "ro.calmero.android.cleancode.app.ActivityStart"),
                enable,
                PackageManager.DONT_KILL_APP
            )

            context.packageManager.setComponentEnabledSetting(
                ComponentName(context, "ro.calmero.android.cleancode.app.ActivityStartAlias"),
                disable,
                PackageManager.DONT_KILL_APP
            )
        }
    }


}
