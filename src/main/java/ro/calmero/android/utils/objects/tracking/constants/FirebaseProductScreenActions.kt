package ro.calmero.android.utils.objects.tracking.constants

/**
 * What the user did on a product screen, as the product-screen event reports it.
 */
enum class FirebaseProductScreenActions(val value: String) {
    CAMPAIGN_MORE_URL("campaign_more_url")
}
