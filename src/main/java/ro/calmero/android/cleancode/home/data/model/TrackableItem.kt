package ro.calmero.android.cleancode.home.data.model

/**
 * An item whose impression is tracked once.
 */
abstract class TrackableItem {
    @Transient
    private var tracked = false

    open fun hasBeenTracked(): Boolean = tracked

    fun markAsTracked() {
        tracked = true
    }
}
