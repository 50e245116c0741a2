package ro.calmero.android.utils.objects.tracking.firebase.performance

/**
 * Performance traces of the app; the entry name is the trace name.
 */
enum class FirebaseTrace {
    product_listing_load,
    cart_load
}
