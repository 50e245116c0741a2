/*
 * Builds one serializable cart-grouping model from either of two source shapes through two
 * mappers. The remote-entity mapper fills the grouping type, title, delivery method and discount
 * fields and sets isNewGrouping to true. The vendor-cart mapper fills id, name, totals and
 * currency-transition prices and leaves isNewGrouping false. Any field a mapper does not set keeps
 * its constructor default of null, 0 or 0.0.
 */
package ro.calmero.android.cleancode.cart_new.domain.model

import java.io.Serializable

import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryInfoEntity
import ro.calmero.android.holders.CartGroupingRemoteEntity
import ro.calmero.android.holders.CurrencyTransitionPrice
import ro.calmero.android.holders.RecycleWarranty
import ro.calmero.android.holders.VendorCart
import ro.calmero.android.holders.VendorLine

/**
 * Every field has a default, so each mapper passes only its own subset. Under Serializable, any
 * non-null nested value must also be serializable at runtime.
 */
data class CartGrouping(
    val deliveryMethod: String? = null,
    val groupingType: GroupingType? = null,
    val title: String? = null,

    val id: Int? = null,
    val name: String? = null,
    val totalItems: Int = 0,
    val totalPrice: Double = 0.0,
    val deliveryTax: Double = 0.0,
    val deliveryPaymentAdditional: Double = 0.0,
    val deliveryInfo: String? = null,
    val vendorLines: List<VendorLine>? = null,
    val deliveryVendorName: String? = null,
    val recycleWarranty: RecycleWarranty? = null,
    val freeDeliveryInfo: FreeDeliveryInfoEntity? = null,
    val totalCurrencyTransitionPrice: CurrencyTransitionPrice? = null,
    val deliveryTaxCurrencyTransitionPrice: CurrencyTransitionPrice? = null,

    val totalBeforeDiscount: Double? = null,
    val isNewGrouping: Boolean = false
) : Serializable

/**
 * The entity's lines become vendorLines, and totalItems and totalPrice stay 0 rather than being
 * derived from them.
 */
fun CartGroupingRemoteEntity.toCartGrouping(): CartGrouping =
    CartGrouping(
        deliveryMethod = deliveryMethod,
        groupingType = GroupingType.fromString(groupingType),
        title = title,
        vendorLines = lines,
        deliveryTax = deliveryTax,
        deliveryPaymentAdditional = deliveryPaymentAdditional,
        deliveryInfo = deliveryInfo,
        recycleWarranty = recycleWarranty,
        freeDeliveryInfo = freeDeliveryInfo,
        totalBeforeDiscount = totalBeforeDiscount,
        isNewGrouping = true
    )

/**
 * Grouping type, title, delivery method, delivery info and totalBeforeDiscount stay null, and
 * deliveryPaymentAdditional stays 0.0.
 */
fun VendorCart.toCartGrouping(): CartGrouping =
    CartGrouping(
        id = id,
        name = name,
        totalItems = totalItems,
        totalPrice = totalPrice,
        deliveryTax = deliveryTax,
        vendorLines = vendorLines,
        deliveryVendorName = deliveryVendorName,
        recycleWarranty = recycleWarranty,
        freeDeliveryInfo = freeDeliveryInfo,
        totalCurrencyTransitionPrice = totalCurrencyTransitionPrice,
        deliveryTaxCurrencyTransitionPrice = deliveryTaxCurrencyTransitionPrice,
    )
