package ro.calmero.android.cleancode._common.utils

/**
 * A screen that can show that a request is running.
 */
interface RequestLoadingIndicator {
    fun showRequestLoadingIndicator()
    fun hideRequestLoadingIndicator()
}
