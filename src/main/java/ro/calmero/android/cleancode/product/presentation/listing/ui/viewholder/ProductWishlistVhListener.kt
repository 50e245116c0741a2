package ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder

import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyCharacteristicItem

/**
 * Told when the favourite mark of the product at an adapter position is turned on or off.
 */
interface ProductWishlistVhListener {
    fun onWishlistCheckedChange(checked: Boolean, position: Int, characteristicItem: ProductFamilyCharacteristicItem?)
}
