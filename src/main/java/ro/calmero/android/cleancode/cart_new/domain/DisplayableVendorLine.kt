/*
 * Turns one cart VendorLine, together with feature flags and cart-wide data supplied by the
 * caller, into an immutable value the cart can display as a CartDisplayableItem. The companion
 * create method does all the work: it copies plain line fields, derives badges, warranty text,
 * notifications and vouchers, and builds one LineSinglePresentationModel per product of the line.
 * Each of those product models is given the same line-level context, so a product shown on its own
 * and one inside a bundle get the same vendor, consent and grouping data. No state is shared
 * between calls.
 */
package ro.calmero.android.cleancode.cart_new.domain

import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.network.response.ApiNotification
import ro.calmero.android.cleancode.cart.domain.utils.getHasBundle
import ro.calmero.android.cleancode.cart.domain.utils.getPrimaryProductConsideringBundle
import ro.calmero.android.cleancode.cart.domain.utils.getPrimaryProductOrAllBundlesOrMultipliers
import ro.calmero.android.cleancode.cart.domain.utils.getRecycleWarrantyFormatted
import ro.calmero.android.cleancode.cart.presentation.model.LineSinglePresentationModel
import ro.calmero.android.cleancode.cart.presentation.util.getVendorNameLabel
import ro.calmero.android.cleancode.cart.presentation.util.isVendorEmag
import ro.calmero.android.cleancode.cart_new.domain.model.BuybackDomainModel
import ro.calmero.android.cleancode.cart_new.domain.model.GroupingType
import ro.calmero.android.cleancode.cart_new.domain.model.LineApplicableVoucherUIModel
import ro.calmero.android.cleancode.cart_new.domain.model.LineVouchersUIModel
import ro.calmero.android.cleancode.cart_new.domain.model.QuantityRestrictionsDomainModel
import ro.calmero.android.cleancode.cart_new.utils.ProductCartConfig
import ro.calmero.android.cleancode.product.domain.model.listing.ProductBadge
import ro.calmero.android.cleancode.product.domain.model.listing.WalletBadge
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.model.BuyBackEvaluation
import ro.calmero.android.cleancode.product.presentation.details._notification.domain.ProductNotificationUIModel
import ro.calmero.android.holders.BundleInfo
import ro.calmero.android.holders.Price
import ro.calmero.android.holders.VendorLine

/**
 * Flat, display-ready snapshot of one vendor line; lineStructure and several optional fields are
 * never set by create and keep their defaults of null or false.
 */
data class DisplayableVendorLine(
    val vendorLineId: String,
    val lineQuantity: Int,
    val lineTotal: Double,
    val bundleInfo: BundleInfo? = null,
    val lineStructure: String? = null,
    val lineProductIncludingBundle: List<LineSinglePresentationModel>,
    val pricingInfo: Price? = null,
    val blockQuantity: Boolean = false,
    val buyback: BuybackDomainModel? = null,
    val vendorName: String? = null,
    val vendorId: String? = null,
    val quantityRestriction: QuantityRestrictionsDomainModel,
    val commercialBadge: ProductBadge? = null,
    val isRedesignBuyBack: Boolean = false,
    val recycleWarrantyLabel: CharSequence?,
    val recycleWarrantyInfoDescription: String?,
    val bestInstallmentTitle: String?,
    val notifications: List<ProductNotificationUIModel>?,
    val cartVendorId: String? = null,
    val lineApplicableVouchers: List<LineApplicableVoucherUIModel> = emptyList(),
    val lineVouchersUIModel: List<LineVouchersUIModel>? = null,
    val cartGroupingType: GroupingType? = null
) : CartDisplayableItem {

    /**
     * Holds the only builder shown for this type.
     */
    companion object {
        /**
         * Every argument is read once per call; the boolean flags only switch derived fields on or
         * off and never change which source fields are read.
         */
        fun create(
            vendorLine: VendorLine,
            errorNotifications: List<ApiNotification>? = null,
            productCartConfig: ProductCartConfig? = null,
            buyBackEvaluation: BuyBackEvaluation? = null,
            hasUserAdultConsent: Boolean = false,
            isCartAccessoriesEnabled: Boolean,
            isGeniusDealsNotificationCartEnabled: Boolean,
            cartDeliveryEstimate: Map<String, CharSequence>? = null,
            cartVendorId: String?,
            isLineVouchersEnabled: Boolean,
            isNewGrouping :Boolean,
            cartGroupingType: GroupingType? = null,
        ): DisplayableVendorLine {
            // vendorId is built with toString on a nullable id, so a line without a vendor gets
            // the text "null" rather than a null value, and cartVendorId falls back to that same
            // text when the caller passes null. blockQuantity falls back to false when the line
            // has no primary product. For the product list, only the item at index 0 is flagged as
            // the first one, the error message is taken from the first notification whose key
            // contains the line id ignoring case, and the delivery estimate is looked up by each
            // item's itemId. commercialBadge is the first unified badge of type "commercial", kept
            // only when the badges-in-cart flag holds. recycleWarrantyLabel exists only when the
            // line has a recycle warranty, and is formatted with the pricing currency, which may
            // itself be null.
            return DisplayableVendorLine(
                vendorLineId = vendorLine.id,
                vendorId = vendorLine.vendor?.id.toString(),
                lineQuantity = vendorLine.quantity,
                lineTotal = vendorLine.total,
                bundleInfo = vendorLine.bundleInfo,
                pricingInfo = vendorLine.pricingInfo,
                blockQuantity = vendorLine.getPrimaryProductConsideringBundle()?.blockQuantity ?: false,
                lineProductIncludingBundle = vendorLine.getPrimaryProductOrAllBundlesOrMultipliers()
                    .mapIndexed { index, item ->
                        LineSinglePresentationModel.create(
                            item,
                            vendorLine.bundleInfo,
                            index == 0,
                            errorNotifications?.find { it.key?.contains(vendorLine.id, ignoreCase = true).normalize() }?.message,
                            vendorLine.getVendorNameLabel(),
                            vendorLine.isVendorEmag(),
                            vendorLine.id,
                            productCartConfig,
                            WalletBadge.create(vendorLine.walletInformation?.badge),
                            buyBackEvaluation,
                            hasUserAdultConsent,
                            vendorLine.isAdultOnly,
                            vendorLine.getHasBundle(),
                            isCartAccessoriesEnabled,
                            cartDeliveryEstimate?.get(item.itemId),
                            vendorLine.isFulfilmentByEmag,
                            isNewGrouping = isNewGrouping,
                            vendorId = vendorLine.vendor?.id
                        )
                    },
                vendorName = vendorLine.getVendorNameLabel(),
                quantityRestriction = QuantityRestrictionsDomainModel.create(vendorLine.quantityRestriction),
                commercialBadge = vendorLine.unifiedBadges
                    ?.firstOrNull { it.type == "commercial" }
                    ?.takeIf { productCartConfig?.isBadgesInCartEnabled.normalize() }
                    ?.let { ProductBadge.fromUnifiedBadge(it) },
                isRedesignBuyBack = productCartConfig?.isRedesignBuyBackEnabled.normalize(),
                recycleWarrantyLabel = vendorLine.recycleWarranty?.let { recycleWarranty ->
                    vendorLine.pricingInfo?.currency.getRecycleWarrantyFormatted(recycleWarranty)
                },
                recycleWarrantyInfoDescription = vendorLine.recycleWarranty?.description,
                bestInstallmentTitle = vendorLine.walletInformation?.bestInstallment?.layout?.title,
                notifications = vendorLine.notifications?.map {
                    // A null notification list stays null instead of becoming empty, and every
                    // notification gets the same genius-deals flag.
                    ProductNotificationUIModel.create(it, isGeniusDealsNotificationCartEnabled)
                },
                cartVendorId = cartVendorId ?: vendorLine.vendor?.id.toString(),
                lineApplicableVouchers = vendorLine.lineApplicableVouchers
                    ?.map {
                        // The primary product id is looked up again for each voucher; if the line
                        // has no vouchers the result is an empty list rather than null.
                        LineApplicableVoucherUIModel.create(it, vendorLine.getPrimaryProductConsideringBundle()?.productId)
                    }.orEmpty(),
                lineVouchersUIModel =LineVouchersUIModel.create(
                    isLineVouchersEnabled,
                    vendorLine.lineVouchers
                ),
                cartGroupingType = cartGroupingType
            )
        }
    }

}
