/*
 * Builds flat string-keyed parameter maps from checkout and cart models, using bracketed keys such
 * as products[0][quantity] to encode arrays and per-vendor maps. Delivery estimation params come
 * from cart contents, delivery methods and weekend flags come from the chosen delivery items, and
 * courier types and the buyback flag complete the set. It also appends each product's warranty
 * lines to the cart as extra insured vendor lines, for both the vendor cart list and the grouping
 * list, and returns a new CartData via copy.
 */
package ro.calmero.android.cleancode.checkout_new.util

import ro.calmero.android.cleancode._common.extensions.formatWithDecimals
import ro.calmero.android.cleancode._common.extensions.putIfNotNull
import ro.calmero.android.cleancode._common.extensions.toInt
import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.cleancode.cart.domain.utils.isBuybackChecked
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryInfoEntity
import ro.calmero.android.cleancode.checkout_new.domain.model.CartInfo
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutDeliveryInformationItem
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutDeliveryInterval
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutDeliveryType
import ro.calmero.android.holders.CartGroupingRemoteEntity
import ro.calmero.android.holders.LineSingle
import ro.calmero.android.holders.VendorCart
import ro.calmero.android.holders.VendorLine

/**
 * Every product and gift of every grouping is numbered with one shared counter, so indices run
 * across the whole cart. For example, a line with one product carrying one gift yields
 * products[0][...] for the product and products[1][...] for the gift.
 */
fun CartData.getDeliveryEstimationParams(): Map<String, String> {
    val params = mutableMapOf<String, String>()

    var productIndex = 0

    // Local function that writes into params and advances the shared productIndex. It adds
    // package_id only when one is given, so gifts never carry it.
    fun LineSingle.addProductToParams(packageId: String? = null) {
        params["products[$productIndex][offer_id]"] = itemId.orEmpty()
        params["products[$productIndex][quantity]"] = "$quantity"
        if (packageId != null) {
            params["products[$productIndex][package_id]"] = packageId
        }
        productIndex++
    }

    var totalValue = 0.0
    var insuredValue = 0.0
    cartGroupings?.forEach { cartGrouping ->
        cartGrouping.vendorLines?.forEach { vendorLine ->
            totalValue += vendorLine.total
            // A missing initial price counts as 0.0. Gifts add to the insured value but never to
            // the total value.
            insuredValue += vendorLine.pricingInfo?.initial ?: 0.0

            // Bundle members replace the primary product. A line with no bundle entries falls back
            // to its primary product, and a line with neither adds no products.
            val bundleProducts = vendorLine.bundleProductsList.orEmpty().ifEmpty {
                vendorLine.primaryProduct?.let(::listOf).orEmpty()
            }
            bundleProducts.forEach { lineSingle ->
                lineSingle.addProductToParams(packageId = vendorLine.bundleInfo?.packageId)

                lineSingle.gifts?.forEach { gift ->
                    gift.addProductToParams()
                    insuredValue += gift.priceInfo?.initial ?: 0.0
                }
            }
        }
    }
    // Both totals are always present; a null or empty cart formats 0.0.
    params["total_value"] = totalValue.formatWithDecimals(2)
    params["insured_value"] = insuredValue.formatWithDecimals(2)

    return params
}

/**
 * Produces one entry per vendor, keyed by seller id. Courier types use the vendor's own param and
 * pickup uses a fixed value. Electronic delivery yields null, which is passed to putIfNotNull. A
 * repeated vendor id overwrites the earlier entry.
 */
fun CheckoutDeliveryInformationItem.getDeliveryTypeParams(): Map<String, String> {
    val deliveryTypeParams = mutableMapOf<String, String>()

    for (vendor in vendors) {
        val key = "delivery_methods[${vendor.sellerVendor.id}]"
        val value = when (type) {
            CheckoutDeliveryType.Courier,
            CheckoutDeliveryType.CourierWithPickup,
            -> vendor.deliveryTypeParam

            CheckoutDeliveryType.Pickup -> "delivery_point"

            CheckoutDeliveryType.Electronic -> null
        }
        deliveryTypeParams.putIfNotNull(key, value)
    }

    return deliveryTypeParams
}

fun CheckoutDeliveryInformationItem.getWeekendDeliveryParams(): Map<String, String> {
    val weekendDeliveryParams = mutableMapOf<String, String>()

    for (vendor in vendors) {
        // Weekend delivery is only sent for standard intervals, otherwise "0"
        weekendDeliveryParams.putIfNotNull(
            key = "weekend_delivery_by_vendor[${vendor.sellerVendor.id}]",
            value = vendor.selectedInterval?.run {
                // The flag goes through toInt. For a non-standard interval, takeIf returns null,
                // and that, like a missing selected interval, falls back to the elvis default.
                isWeekendDeliveryChecked
                    .toInt()
                    .toString()
                    .takeIf { type == CheckoutDeliveryInterval.IntervalType.Standard }
            } ?: "0",
        )
    }

    return weekendDeliveryParams
}

fun List<CheckoutDeliveryInformationItem>.getDeliveryTypeParams(): Map<String, String> =
    buildMap {
        // Maps are merged in list order, so a vendor present in several items keeps the value from
        // the last one.
        for (item in this@getDeliveryTypeParams) {
            putAll(item.getDeliveryTypeParams())
        }
    }

fun List<CheckoutDeliveryInformationItem>.getWeekendDeliveryParams(): Map<String, String> =
    buildMap {
        // Items whose type is not a courier type add no weekend keys at all.
        for (item in this@getWeekendDeliveryParams.filter { it.type.isCourierType }) {
            putAll(item.getWeekendDeliveryParams())
        }
    }

/**
 * Fixed values that do not depend on any cart state.
 */
fun getDefaultCourierParams(): Map<String, String> = buildMap {
    this["courier_types[default]"] = "best_time"
    this["courier_types[same_day]"] = "all_times"
    this["courier_types[scheduled_delivery]"] = "all_times"
    this["courier_types[6h]"] = "best_time"
}

fun CartInfo.getBuyBackParams(): Map<String, String> = buildMap {
    // A single-key map with the cart's buyback state rendered through toInt.
    this["is_buyback_checked"] = cartData.isBuybackChecked().toInt().toString()
}

/**
 * A line whose primary product has a null or empty item id is treated as a bundle, and the
 * warranties of every bundle member are taken. Otherwise only the primary product's warranties are
 * taken.
 */
fun VendorCart.getAllServicesLines(): List<LineSingle> {
    val services = mutableListOf<LineSingle>()
    vendorLines?.forEach { vendorLine ->
        if (vendorLine.primaryProduct?.itemId.isNullOrEmpty()) {
            vendorLine.bundleProductsList.forEach {
                services.addAll(it.warranties.orEmpty())
            }
        } else {
            services.addAll(vendorLine.primaryProduct?.warranties.orEmpty())
        }
    }
    return services
}

/**
 * Applies the same rule as the VendorCart version to the grouping's lines; keep the two in step
 * when changing either.
 */
fun CartGroupingRemoteEntity.getAllServicesLines(): List<LineSingle> {
    val services = mutableListOf<LineSingle>()
    lines?.forEach { vendorLine ->
        if (vendorLine.primaryProduct?.itemId.isNullOrEmpty()) {
            vendorLine.bundleProductsList.forEach {
                services.addAll(it.warranties.orEmpty())
            }
        } else {
            services.addAll(vendorLine.primaryProduct?.warranties.orEmpty())
        }
    }
    return services
}

/**
 * Each vendor cart gets its warranty lines appended after its existing lines, as insured lines
 * carrying the vendor of its first existing line, or null if it has none. Each call appends them
 * again, since lines added earlier are not looked for.
 */
fun CartData.addServiceLines(): CartData {
    val newVendorCart = _vendorCart.orEmpty().map { vendorCart ->
        val productServices = vendorCart.getAllServicesLines()
        val currentVendorLines = vendorCart.vendorLines.orEmpty().toMutableList()
        val vendor = currentVendorLines.firstOrNull()?.vendor

        val newVendorLines = productServices.map { lineSingle ->
            VendorLine(primaryProduct = lineSingle, vendor = vendor, insured = true)
        }
        currentVendorLines.addAll(newVendorLines)
        vendorCart.copy(vendorLines = currentVendorLines)
    }

    // The grouping list gets the same treatment through its lines field, and both results go into
    // one copy.
    val newLegacyVendorCart = cartGroupingsRemoteEntity.orEmpty().map { legacyVendorCart ->
        val productServices = legacyVendorCart.getAllServicesLines()
        val currentVendorLines = legacyVendorCart.lines.orEmpty().toMutableList()
        val vendor = currentVendorLines.firstOrNull()?.vendor

        val newVendorLines = productServices.map { lineSingle ->
            VendorLine(primaryProduct = lineSingle, vendor = vendor, insured = true)
        }
        currentVendorLines.addAll(newVendorLines)
        legacyVendorCart.copy(lines = currentVendorLines)
    }

    return copy(_vendorCart = newVendorCart, cartGroupingsRemoteEntity = newLegacyVendorCart)
}


// List values are expanded into indexed keys, skipping null entries
fun FreeDeliveryInfoEntity.getRecRequestQueryParams(): Map<String, String> =
    recRequestQueryParams?.flatMap { (key, value) ->
        if (value is List<*>) {
            // Indices keep their list positions, so gaps remain. For example, ids with [5, null,
            // "a"] yields ids[0] and ids[2].
            value.mapIndexedNotNull { index, anyValue ->
                anyValue?.let {
                    "$key[$index]" to it.toParamValue()
                }
            }
        } else {
            // Any non-list value becomes a single entry. A null recRequestQueryParams yields an
            // empty map.
            listOf(key to value.toParamValue())
        }
    }?.toMap() ?: emptyMap()

// Numbers are sent as their integer value
private fun Any.toParamValue(): String = when (this) {
    is Number -> toInt().toString()
    else -> toString()
}
