/*
 * Lets a screen be told to show and hide its loading state.
 */
package ro.calmero.android.x_base

interface ShowLoadingListener {
    fun showLoading()
    fun hideLoading()
}
