/*
 * Builds the serializable model for a product family options dialog. The companion factory turns a
 * product into option items and a title, and keeps the caller's flow and referer. The private
 * constructor makes every instance go through that factory.
 */
package ro.calmero.android.cleancode.familyoptions.domain.model

import java.io.Serializable
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.User
import ro.calmero.android.holders.product.characteristic.Characteristic
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

data class ProductFamilyDialogItem private constructor(
    val productOptionList: List<ProductFamilyOptionsItem>?,
    val flow: ProductFamilyFlow,
    val title: String?,
    val referer: RefererProd?
) : Serializable {
    companion object {
        /**
         * With the defaults, the dialog uses the Favorite flow and has no favorites,
         * characteristic, referer or user.
         */
        fun create(
            product: Product,
            flow: ProductFamilyFlow = ProductFamilyFlow.Favorite,
            favoritesPnk: Collection<String> = emptyList(),
            characteristic: Characteristic? = null,
            referer: RefererProd? = null,
            user: User? = null
        ): ProductFamilyDialogItem {
            // All option building is passed to ProductFamilyOptionsItem.createAll with the same
            // inputs.
            val list = ProductFamilyOptionsItem.createAll(
                product, flow, favoritesPnk, characteristic, user
            )
            // Falls back to the first characteristic of the product's family
            val title = characteristic?.name
                ?: product.family?.characteristics?.getOrNull(0)?.name
                ?: ""
            // A title from create is never null. It is an empty string when no name is found.
            return ProductFamilyDialogItem(list, flow, title, referer)
        }
    }
}
