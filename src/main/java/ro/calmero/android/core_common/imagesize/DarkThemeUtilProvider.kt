/*
 * Abstracts a single yes-or-no query for whether dark theme is enabled.
 */
package ro.calmero.android.core_common.imagesize

interface DarkThemeUtilProvider {

    fun isDarkThemeEnabled(): Boolean

}
