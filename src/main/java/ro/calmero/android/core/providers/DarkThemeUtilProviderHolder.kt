/*
 * Holds one app-wide provider; init must run first, or isDarkThemeEnabled throws
 * UninitializedPropertyAccessException. Calling init again replaces the provider.
 */
package ro.calmero.android.core.providers

object DarkThemeUtilProviderHolder {
    private lateinit var provider: DarkThemeUtilProvider
    fun init(provider: DarkThemeUtilProvider) {
        DarkThemeUtilProviderHolder.provider = provider
    }

    fun isDarkThemeEnabled(): Boolean {
        return provider.isDarkThemeEnabled()
    }
}
