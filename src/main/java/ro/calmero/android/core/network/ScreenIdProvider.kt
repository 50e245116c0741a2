/*
 * Supplies the screen id that ScreenIdInterceptor sends; an empty id means none.
 */
package ro.calmero.android.core.network

interface ScreenIdProvider {
    fun getScreenId(): String
}
