package ro.calmero.android.cleancode.recommendations.presentation

/**
 * Told when a horizontal line of products has come into the user's view.
 */
interface HorizontalLineVisibleListener {
    fun onLineVisibleToUser()
}
