/*
 * Contract for reporting whether the dark theme is currently enabled.
 */
package ro.calmero.android.core.providers

interface DarkThemeUtilProvider {
    fun isDarkThemeEnabled(): Boolean
}
