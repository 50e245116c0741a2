/*
 * Keeps the app's night-mode choice in shared preferences and applies it through
 * AppCompatDelegate. The stored mode counts only while the remote config flag is_dark_mode_enabled
 * is true; otherwise every read gives MODE_NIGHT_NO. darkThemeModeEnabled resolves follow-system
 * mode against the current uiMode from Pocket.resources, and trackingType and dfpAppTheme derive
 * their strings from it. init applies the stored mode, and updateDarkThemeMode stores, applies and
 * tracks a new one.
 */
package ro.calmero.android.cleancode._common.utils

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.di.provideSharedPreferences
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.utils.objects.tracking.TrackingManager

object DarkThemeUtil {

    private const val DarkThemeModeKey = "DarkThemeModeKey"
    private const val appThemeDark = "dark"
    private const val appThemeLight = "light"

    private const val trackingTypeSysDefLight = "systemDefaultLight"
    private const val trackingTypeSysDefDark = "systemDefaultDark"
    private const val trackingTypeLight = "forcedLight"
    private const val trackingTypeDark = "forcedDark"

    val trackingType: String
        get() = when (darkThemeMode) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> if (darkThemeModeEnabled) {
                trackingTypeSysDefDark
            } else {
                trackingTypeSysDefLight
            }
            AppCompatDelegate.MODE_NIGHT_YES -> trackingTypeDark
            else -> trackingTypeLight
        }

    private val sharedPref = provideSharedPreferences()

    private val remoteConfig: RemoteConfigAdapter = RemoteConfigInjection.provideRemoteConfigAdapter()

    fun init() {
        AppCompatDelegate.setDefaultNightMode(darkThemeMode)
    }

    val darkThemeModeEnabled: Boolean get() {
        return  if (darkThemeMode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            darkThemeMode == AppCompatDelegate.MODE_NIGHT_YES
        } else {
            // Masking keeps only the night bits; if Pocket.resources or its configuration is null,
            // the fallback makes follow-system report light.
            val uiMode = (Pocket.resources?.configuration?.uiMode ?: Configuration.UI_MODE_NIGHT_NO) and
                Configuration.UI_MODE_NIGHT_MASK
            uiMode == Configuration.UI_MODE_NIGHT_YES
        }
    }

    val dfpAppTheme: String get() {
        return if (darkThemeModeEnabled)  { appThemeDark } else { appThemeLight }
    }

    /**
     * The getter returns the stored mode, defaulting to follow-system, only while the remote flag
     * is on; with the flag off, the stored value is kept but MODE_NIGHT_NO is returned.
     */
    var darkThemeMode: Int
        get() = sharedPref
            .getInt(DarkThemeModeKey, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            .takeIf { remoteConfig.getBoolean("is_dark_mode_enabled") }
            ?: AppCompatDelegate.MODE_NIGHT_NO
        set(value) {
            sharedPref.edit().apply {
                putInt(DarkThemeModeKey, value)
                commit()
            }
        }

    fun updateDarkThemeMode(mode: Int) {
        darkThemeMode = mode
        // Reads back through the getter instead of using mode, so with the remote flag off
        // MODE_NIGHT_NO is applied even though mode was stored.
        darkThemeMode.let(AppCompatDelegate::setDefaultNightMode)
        TrackingManager.trackDarkTheme(trackingType)
    }

    /**
     * Copies the application resources' configuration and sets its night bits from
     * AppCompatDelegate's current default mode, not from the stored preference.
     */
    fun contextWithDarkTheme(context: Context): Context {
        val resources = context.applicationContext.getResources()
        val configuration = Configuration(resources.configuration)

        val currentUiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() // remove values for mode currently in use

        // Only an explicit yes or no replaces the night bits; follow-system and any other mode
        // keep the original uiMode unchanged.
        configuration.uiMode = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> currentUiMode or Configuration.UI_MODE_NIGHT_YES // add value for NIGHT YES
            AppCompatDelegate.MODE_NIGHT_NO -> currentUiMode or Configuration.UI_MODE_NIGHT_NO // add value for NIGHT NO
            else -> resources.configuration.uiMode
        }

        return context.createConfigurationContext(configuration)
    }
}
