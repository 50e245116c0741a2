package ro.calmero.android.cleancode.cart_new.domain.model

import ro.calmero.android.cleancode.cart.data.model.LineVoucherEntity
import ro.calmero.android.cleancode.cart.data.model.QuantityRestrictionEntity
import ro.calmero.android.cleancode.product.presentation.details._buyback.data.model.BuybackV2
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.model.BuyBackEvaluation

/** The trade-in offer of a cart line, when the line shows one. */
data class BuybackDomainModel(
    val title: String?,
    val value: Double?,
    val isChecked: Boolean
) {
    companion object {
        fun create(buyBackV2: BuybackV2?, isBuybackChecked: Boolean, showBuyback: Boolean): BuybackDomainModel? =
            buyBackV2?.takeIf { showBuyback }?.let { BuybackDomainModel(it.title, it.value, isBuybackChecked) }
    }
}

/** The trade-in offer of a cart line with the user's accepted evaluation of the old device. */
data class BuyBackFlipUIModel(
    val title: String?,
    val value: Double?,
    val isChecked: Boolean,
    val isRedesign: Boolean
) {
    companion object {
        fun create(
            buyback: BuybackV2?,
            buyBackEvaluation: BuyBackEvaluation?,
            isBuybackChecked: Boolean,
            showBuyback: Boolean,
            isBuyBackFlipRedesignEnabled: Boolean,
        ): BuyBackFlipUIModel? = buyback?.takeIf { showBuyback }?.let {
            BuyBackFlipUIModel(it.title, buyBackEvaluation?.value ?: it.value, isBuybackChecked, isBuyBackFlipRedesignEnabled)
        }
    }
}

/** A voucher that the user can apply to a line's product. */
data class LineApplicableVoucherUIModel(
    val hash: String?,
    val name: String?,
    val productId: String?
) {
    companion object {
        fun create(entity: LineVoucherEntity, productId: String?) = LineApplicableVoucherUIModel(entity.hash, entity.name, productId)
    }
}

/** A voucher applied on a cart line, with its discount. */
data class LineVouchersUIModel(
    val name: String?,
    val value: Double?
) {
    companion object {
        fun create(isLineVouchersEnabled: Boolean, lineVouchers: List<LineVoucherEntity>?): List<LineVouchersUIModel>? =
            lineVouchers?.takeIf { isLineVouchersEnabled }?.map { LineVouchersUIModel(it.name, it.value) }
    }
}

/** The quantities a cart line may take; no restriction gives 1 to MAX_QUANTITY. */
data class QuantityRestrictionsDomainModel(
    val min: Int,
    val max: Int
) {
    companion object {
        const val MAX_QUANTITY = 50

        fun create(entity: QuantityRestrictionEntity?) =
            QuantityRestrictionsDomainModel(entity?.min ?: 1, entity?.max ?: MAX_QUANTITY)
    }
}
