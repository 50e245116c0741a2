/*
 * Adapter delegate for family-characteristic rows in the product details list. The delegates
 * manager routes ProductDetailsItemFamilyCharacteristic items here through isForViewType. Each
 * holder is inflated from its own layout and bound with the whole item, and clicks come back as a
 * CharacteristicProduct through the constructor callback.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemFamilyCharacteristic
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsFamilyCharacteristicVH
import ro.calmero.android.holders.product.characteristic.CharacteristicProduct

/**
 * Being internal, this delegate can only be registered from code within the same module.
 */
internal class ProductDetailsFamilyCharacteristicAdapterDelegate(
    private val onClickFamilyCharacteristicFn: (CharacteristicProduct) -> Unit
) : AbsListItemAdapterDelegate<ProductDetailsItemFamilyCharacteristic, DisplayableProductDetailsItem, ProductDetailsFamilyCharacteristicVH>() {
    override fun onCreateViewHolder(parent: ViewGroup): ProductDetailsFamilyCharacteristicVH = ProductDetailsFamilyCharacteristicVH(
        view = LayoutInflater.from(parent.context).inflate(ProductDetailsFamilyCharacteristicVH.RES_ID_LAYOUT, parent, false),
        onClickFamilyCharacteristicFn = onClickFamilyCharacteristicFn
    )

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean = item is ProductDetailsItemFamilyCharacteristic

    /**
     * The payloads list is not forwarded, so even a payload-only change rebinds the full item.
     */
    override fun onBindViewHolder(
        item: ProductDetailsItemFamilyCharacteristic,
        viewHolder: ProductDetailsFamilyCharacteristicVH,
        payloads: MutableList<Any>,
    ) = viewHolder.bind(item)
}
