package ro.calmero.android.utils.objects.tracking.interfaces

/**
 * Where the visual search was started from, as its tracking reports it.
 */
enum class VisualSearchZone(val value: String) {
    HOME("homepage"),
    SEARCH("search")
}
