package ro.calmero.android.cleancode.vouchers.domain.model.details

/**
 * The label of the voucher button in one state and, for VIEW_PRODUCTS, the campaign's links.
 */
data class VoucherButtonData(
    val state: VoucherButtonState,
    val labelText: String? = null,
    val buyLink: String? = null,
    val buyLinkDeep: String? = null,
) {
    companion object {
        fun createFromState(
            state: VoucherButtonState,
            labelText: String? = null,
            buyLink: String? = null,
            buyLinkDeep: String? = null,
        ) = VoucherButtonData(state, labelText, buyLink, buyLinkDeep)
    }
}
