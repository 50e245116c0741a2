package ro.calmero.android.utils.objects.tracking.constants

/**
 * What the user did with a tracked view; the entry name is what is sent.
 */
enum class ViewInteraction {
    display,
    view,
    click
}
