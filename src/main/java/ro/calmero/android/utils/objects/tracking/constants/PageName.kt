package ro.calmero.android.utils.objects.tracking.constants

/**
 * The screen an event comes from; the entry name is what is sent.
 */
enum class PageName {
    listing,
    product_details
}
