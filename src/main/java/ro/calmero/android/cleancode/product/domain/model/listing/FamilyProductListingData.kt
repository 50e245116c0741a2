package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.product.characteristic.Characteristic

/**
 * The family of a product on its card: its characteristics, and the first one still to be chosen before the
 * product can go to the cart or the favourites, and the pictures of its family's products.
 */
data class FamilyProductListingData(
    val familyCharacteristics: List<Characteristic>,
    val unselectedFamilyCharacteristic: UnselectedFamilyCharacteristic?,
    val familyColorSprites: List<String> = emptyList()
) : Serializable {

    data class UnselectedFamilyCharacteristic(val characteristic: Characteristic) : Serializable

    companion object {
        fun create(item: Product, config: ProductListingConfig): FamilyProductListingData {
            val characteristics = item.familyCharacteristics?.characteristics.orEmpty()
            // A characteristic with no value is one the user still has to choose.
            return FamilyProductListingData(
                characteristics,
                characteristics.firstOrNull { it.value?.value == null }?.let { UnselectedFamilyCharacteristic(it) },
                // The pictures of the family's products for the values of its first characteristic.
                item.family?.characteristics?.firstOrNull()?._products.orEmpty().mapNotNull { it.image?.url }
            )
        }
    }
}
