/*
 * Holds one process-wide provider; init must run before isDarkThemeEnabled, or lateinit access
 * throws.
 */
package ro.calmero.android.core_common.imagesize

object DarkThemeUtilProviderHolder {
    private lateinit var provider: DarkThemeUtilProvider

    fun init(provider: DarkThemeUtilProvider) {
        DarkThemeUtilProviderHolder.provider = provider
    }

    fun isDarkThemeEnabled() = provider.isDarkThemeEnabled()
}
