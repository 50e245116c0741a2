package ro.calmero.android.utils.objects.tracking.constants

/**
 * Interactions with the orders QR code; the entry name is what is sent.
 */
enum class QrOrdersInteraction {
    home_impression
}
