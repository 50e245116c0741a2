package ro.calmero.android.cleancode.cart.domain.utils

import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.holders.Currency
import ro.calmero.android.holders.LineSingle
import ro.calmero.android.holders.RecycleWarranty
import ro.calmero.android.holders.VendorLine
import ro.calmero.android.utils.PriceUiBuilder

/** Marks, in each offered service group of the line, the item that the line's warranties hold. */
fun LineSingle.setSelectedServices() {
    val chosen = warranties.orEmpty().mapNotNull { it.productId }.toSet()
    services?.forEach { group ->
        group.items?.firstOrNull { it.id.toString() in chosen }?.let { group.selectedItem = it }
    }
}

fun LineSingle.getShouldShowBuyback(): Boolean = hasBuybackV2 && buybackV2 != null && !buybackV2.isFlip

fun LineSingle.getShouldShowBuyBackFlip(): Boolean = hasBuybackV2 && buybackV2?.isFlip == true

fun VendorLine.getHasBundle(): Boolean = bundleInfo?.hasBundle == true

fun VendorLine.getPrimaryProductConsideringBundle(): LineSingle? = products?.firstOrNull()

/** Every product of a bundle or a multiplied line, else only the line's primary product. */
fun VendorLine.getPrimaryProductOrAllBundlesOrMultipliers(): List<LineSingle> =
    if (getHasBundle() || bundleInfo?.hasMultiplier == true) products.orEmpty()
    else listOfNotNull(getPrimaryProductConsideringBundle())

/** The recycling fee as "label: price currency"; a fee without a total gives only its label. */
@JvmName("getRecycleWarrantyFormattedOf")
fun Currency?.getRecycleWarrantyFormatted(recycleWarranty: RecycleWarranty): CharSequence? {
    val price = recycleWarranty.total?.let { PriceUiBuilder.Builder(it).withCurrency(this?.name?.display).build() }
        ?: return recycleWarranty.label
    return recycleWarranty.label?.let { "$it: $price" } ?: price
}

fun getRecycleWarrantyFormatted(currency: Currency?, recycleWarranty: RecycleWarranty): CharSequence? =
    currency.getRecycleWarrantyFormatted(recycleWarranty)

/** Whether any product of the cart has its buy-back chosen. */
fun CartData?.isBuybackChecked(): Boolean =
    this?._vendorCart.orEmpty().any { cart -> cart.vendorLines.orEmpty().any { line -> line.products.orEmpty().any { it.isBuybackChecked } } }
