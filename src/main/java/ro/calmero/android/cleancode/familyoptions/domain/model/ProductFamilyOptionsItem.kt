package ro.calmero.android.cleancode.familyoptions.domain.model

import java.io.Serializable
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.User
import ro.calmero.android.holders.product.characteristic.Characteristic
import ro.calmero.android.holders.product.characteristic.CharacteristicProduct

/**
 * One product of a family that the options picker offers for a characteristic's value: whether it is a favourite, and
 * whether it may go to the cart (a Genius-exclusive offer may not for a user without Genius, who is sent to Genius).
 */
data class ProductFamilyOptionsItem(
    val product: CharacteristicProduct,
    val flow: ProductFamilyFlow,
    val isFavorite: Boolean,
    val allowATCAction: Boolean,
    val geniusExclusiveButtonUrl: String?
) : Serializable {
    companion object {
        /**
         * The family's products for the characteristic (the family's first one when none is given), in the family's order.
         */
        fun createAll(
            product: Product,
            flow: ProductFamilyFlow,
            favoritesPnk: Collection<String>,
            characteristic: Characteristic?,
            user: User?
        ): List<ProductFamilyOptionsItem> {
            val chosen = characteristic ?: product.family?.characteristics?.firstOrNull()
            // The family's own characteristic of that id carries the products (the product's own one only its value).
            val products = (product.family?.characteristics?.firstOrNull { it.id == chosen?.id } ?: chosen)?._products.orEmpty()
            val geniusOnly = product.offer.flags?.isGeniusExclusive == true && user?.subscription?.isActive != true
            return products.map {
                ProductFamilyOptionsItem(
                    product = it,
                    flow = flow,
                    isFavorite = it.part_number in favoritesPnk,
                    allowATCAction = !geniusOnly,
                    geniusExclusiveButtonUrl = product.offer.geniusExclusive?.buttonUrl.takeIf { geniusOnly }
                )
            }
        }
    }
}
