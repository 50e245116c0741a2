/*
 * Lets overlay content ask its host to close the bottom sheet.
 */
package ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay

internal interface AccessoriesOverlayBottomSheetListener {
    fun hideBottomSheet()
}
