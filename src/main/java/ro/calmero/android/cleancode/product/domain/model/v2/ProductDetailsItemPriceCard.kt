/*
 * Builds the read-only price-card item for the product details screen. Its inputs are a
 * ProductDomainLayer plus feature flags, a wallet, vouchers and a personalized benefit. Because
 * the constructor is private, instances come only from create. create reads most values off the
 * item's display offer, picks one credit installment, formats the recycle-warranty label, and
 * chooses between the coins voucher and the personalized benefit. Every field is a val fixed at
 * creation, and the card implements DisplayableProductDetailsItem with the key "price_card".
 */
package ro.calmero.android.cleancode.product.domain.model.v2

import android.text.SpannableStringBuilder

import ro.calmero.android.cleancode._common.extensions.buildProductPrice
import ro.calmero.android.cleancode._common.extensions.getLegalPrice
import ro.calmero.android.cleancode._common.extensions.getRecycleWarrantiesWithBundle
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode._common.extensions.isFBE
import ro.calmero.android.cleancode._common.extensions.isLegalPriceAvailable
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemPickOffers
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.CreditInstallment
import ro.calmero.android.cleancode.vouchers.domain.model.details.VoucherProductDetailsUIModel
import ro.calmero.android.data_sdk.emagservice.wallet.domain.ProductWallet
import ro.calmero.android.data_sdk.emagservice.wallet.domain.hasWallet
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.holders.Availability
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.ProductPrice
import ro.calmero.android.holders.Vendor
import ro.calmero.android.utils.PricesUtils

class ProductDetailsItemPriceCard private constructor(
    val product: Product,
    val availability: Availability?,
    val bfLayout: Boolean,
    val isUsedOffer: Boolean,
    val offerVendor: Vendor?,
    val deliveryVendor: Vendor?,
    val hasFairPrice: Boolean,
    val isFBE: Boolean,
    val isVendorRatingEnabled: Boolean,
    val hasEcreditOptions: Boolean,
    val bestInstallment: CreditInstallment?,
    val currency: String?,
    val hasUnfairPrice: Boolean,
    val displayOffer : Offer?,
    val mainProductPrice : ProductPrice?,
    val legalPrice : CharSequence?,
    val isNewOtherOffersButtonEnabled : Boolean,
    val pickOffers : ProductDetailsItemPickOffers? = null,
    val recycleWarrantyLabel: CharSequence?,
    val recycleWarrantyInfoDescription: String?,
    val isEcreditSingleLineDisplayedEnabled: Boolean,
    val isResealedOffersButtonEnabled: Boolean,
    val coinsVoucherLabel: CharSequence?,
    val coinsVoucherIconUrl: String?,
    val voucherUIModel: VoucherProductDetailsUIModel?,
    val personalizedBenefit: PersonalizedBenefit? = null
): DisplayableProductDetailsItem {

    override val SORT_ID: String = "price_card"

    companion object {
        /**
         * Flags and extras come in as parameters rather than being looked up here, so the same
         * item can yield different cards. The two warranty fields come from two separate calls to
         * getRecycleWarrantiesWithBundle on the display offer.
         */
        fun create(
            item: ProductDomainLayer,
            isVendorRatingEnabled: Boolean,
            isECreditEnabled: Boolean,
            productWallet: ProductWallet?,
            isNewOtherOffersButtonEnabled : Boolean,
            isEcreditSingleLineDisplayedEnabled: Boolean,
            isTwoWalletInstallmentsPDEnabled: Boolean,
            isResealedOffersButtonEnabled: Boolean,
            personalizedBenefit: PersonalizedBenefit?,
            userCoinVoucher: Voucher?,
            voucherUIModel: VoucherProductDetailsUIModel?,
            isPersonalizationVouchersEnabled: Boolean
        ): ProductDetailsItemPriceCard {

            //no best installment is picked when two wallet installments are enabled and the product has a wallet
            val hasToDisplayWalletInstallments =
                (isTwoWalletInstallmentsPDEnabled
                        && productWallet?.hasWallet().normalize())

            // The installment is chosen in priority order. It is null when eCredit is off, there
            // is no wallet object, or wallet installments take over. Otherwise the display offer's
            // own bestInstallment wins, then the eCredit one if eCredit is available, then the
            // card-installment one if card credit is available. For example, with eCredit enabled,
            // a wallet present, the two-installments flag off and no offer-level installment, an
            // offer with eCredit available yields eCredit.bestInstallment even when card credit is
            // also available.
            val bestInstallment =
                if (!isECreditEnabled
                    || productWallet == null
                    || hasToDisplayWalletInstallments
                ) {
                    // A null here also makes hasEcreditOptions false in the constructor call
                    // below.
                    null
                } else {
                    item.displayOffer.bestInstallment
                        ?: if (item.isEcreditAvailable) {
                            item.displayOffer.eCredit?.bestInstallment
                        } else if (item.isCardCreditAvailable) {
                            item.displayOffer.cardInstallment?.bestInstallment
                        } else null
                }

            // This is null if the offer has no price or the price has no currency name, and the
            // same value is used to format the warranty total.
            val currency = item.displayOffer.price?.currency?.name?.display

            // Only the description is kept here, while the label is built separately inside the
            // constructor call.
            val recycleWarrantyInfoDescription =
                item.displayOffer.getRecycleWarrantiesWithBundle()?.description

            // hasEcreditOptions needs both a chosen installment and an item that may be ordered.
            // hasFairPrice comes from the display offer's hasUnfairPrice(), while hasUnfairPrice
            // comes from the item itself. The warranty label is the bundle label, ": " and the
            // trimmed formatted total, and a missing bundle or a null total makes the whole label
            // null through return@let. isPersonalizationVouchersEnabled picks one source: when
            // true, both coins-voucher fields are null and personalizedBenefit passes through.
            // When false, the benefit is null and the voucher's notification campaign supplies the
            // title and icon URL.
            return ProductDetailsItemPriceCard(
                product = item.product,
                availability = item.displayOffer.availability,
                bfLayout = item.product.cartButtonLayout?.layout?.isNotEmpty().normalize(),
                isUsedOffer = item.isResealedOffer,
                offerVendor = item.displayOffer.vendor,
                deliveryVendor = item.displayOffer.deliveryVendor,
                hasFairPrice = !item.displayOffer.hasUnfairPrice(),
                isFBE = item.displayOffer.isFBE,
                isVendorRatingEnabled = isVendorRatingEnabled,
                hasEcreditOptions = bestInstallment != null && item.mayBeOrdered,
                bestInstallment = bestInstallment,
                currency = currency,
                hasUnfairPrice = item.hasUnfairPrice,
                displayOffer = item.displayOffer,
                mainProductPrice = item.product.buildProductPrice(item.displayOffer),
                legalPrice = item.displayOffer.getLegalPrice().takeIf { item.displayOffer.isLegalPriceAvailable().normalize() },
                isNewOtherOffersButtonEnabled = isNewOtherOffersButtonEnabled,
                pickOffers = ProductDetailsItemPickOffers.create(item, representation = false),
                recycleWarrantyLabel = item.displayOffer.getRecycleWarrantiesWithBundle()?.let { warrantyBundle ->
                    SpannableStringBuilder()
                        .append(warrantyBundle.label)
                        .append(": ")
                        .append(
                            PricesUtils.buildSpannableStringPrice(
                                warrantyBundle.total?.toDouble() ?: return@let null,
                                currency,
                                false
                            ).trim()
                        )
                },
                recycleWarrantyInfoDescription = recycleWarrantyInfoDescription,
                isEcreditSingleLineDisplayedEnabled = isEcreditSingleLineDisplayedEnabled,
                isResealedOffersButtonEnabled = isResealedOffersButtonEnabled,
                coinsVoucherLabel = if (isPersonalizationVouchersEnabled) null else userCoinVoucher?.notificationCampaign?.title,
                coinsVoucherIconUrl = if (isPersonalizationVouchersEnabled) null else userCoinVoucher?.notificationCampaign?.iconUrl,
                voucherUIModel = voucherUIModel,
                personalizedBenefit = if (isPersonalizationVouchersEnabled) personalizedBenefit else null,
            )
        }
    }
}
