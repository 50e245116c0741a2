/*
 * Hilt module that provides one DarkThemeUtilProvider, an anonymous object that hands dark-theme
 * queries from core code to DarkThemeUtil.darkThemeModeEnabled.
 */
package ro.calmero.android.cleancode._common.theme

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.utils.DarkThemeUtil
import ro.calmero.android.core.providers.DarkThemeUtilProvider

@Module
object DarkThemeUtilProviderModule {
    @Provides
    @Singleton
    fun provideDarkThemeUtil(@ApplicationContext context: Context): DarkThemeUtilProvider {
        return object : DarkThemeUtilProvider {
            override fun isDarkThemeEnabled(): Boolean {
                // The value is read again on every call, so the singleton follows later changes to
                // the stored mode or the system night setting.
                return DarkThemeUtil.darkThemeModeEnabled
            }
        }
    }
}
