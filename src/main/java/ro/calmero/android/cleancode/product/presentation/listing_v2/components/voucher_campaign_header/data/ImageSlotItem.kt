/*
 * Holds one image slot's optional URL and position, and whether a green checkmark is shown.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data

data class ImageSlotItem(
    val imageUrl: String?,
    val position: String?,
    val showGreenCheckmark: Boolean = false
)
