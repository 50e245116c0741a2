package ro.calmero.android.cleancode._common.di

import android.content.SharedPreferences
import android.preference.PreferenceManager
import ro.calmero.android.singletons.AndroidContext

/**
 * The app's default preferences, the same file that Hilt's CoreModule provides.
 */
fun provideSharedPreferences(): SharedPreferences =
    PreferenceManager.getDefaultSharedPreferences(AndroidContext.instance().get())
