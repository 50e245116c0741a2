package ro.calmero.android.utils.objects

/**
 * The presenter side of a screen's contract; start loads what the screen shows.
 */
interface BasePresenter {
    fun start()
}
