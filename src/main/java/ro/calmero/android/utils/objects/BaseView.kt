package ro.calmero.android.utils.objects

/**
 * The view side of a screen's contract.
 */
interface BaseView<T> {
    /** Whether the screen can still be updated. */
    fun isActive(): Boolean

    fun setPresenter(presenter: T)
}
