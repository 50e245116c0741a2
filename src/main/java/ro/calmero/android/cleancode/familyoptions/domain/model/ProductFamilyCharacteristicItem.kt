/*
 * Wraps one product characteristic, which may be null, as a domain item.
 */
package ro.calmero.android.cleancode.familyoptions.domain.model

import ro.calmero.android.holders.product.characteristic.Characteristic

data class ProductFamilyCharacteristicItem(
    val characteristic: Characteristic?
)
