package ro.calmero.android.testutil

import androidx.appcompat.app.AppCompatDelegate
import ro.calmero.android.cleancode._common.utils.DarkThemeUtil

/**
 * DarkThemeUtil and AppCompat keep their state across app starts in one JVM: the choice is forgotten, and AppCompat
 * is left in a mode the app never sets, which the next start must replace.
 */
fun forgetTheDarkTheme() {
    DarkThemeUtil.darkThemeMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
}
