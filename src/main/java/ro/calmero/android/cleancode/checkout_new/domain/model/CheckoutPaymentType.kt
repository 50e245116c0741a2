package ro.calmero.android.cleancode.checkout_new.domain.model

/**
 * A way to pay at checkout, by the shop's name for it. A card shows its instalments and currencies;
 * the wallet's ways (buy now pay later, slices, revolving) run on a card but show neither.
 */
enum class CheckoutPaymentType(val apiValue: String) {
    Cash("numerar"),
    Card("card"),
    Bnpl("bnpl"),
    Bnpl2("bnpl2"),
    Slice("slice"),
    Slice6("slice6"),
    Slice12("slice12"),
    Slice24("slice24"),
    Slice36("slice36"),
    RevolvingBnpl("revolving_bnpl"),
    RevolvingSlice4("revolving_slice4"),
    RevolvingSlice6("revolving_slice6"),
    RevolvingSlice12("revolving_slice12");

    val isWalletPayment: Boolean
        get() = this != Cash && this != Card

    val displayCardInstallments: Boolean
        get() = this == Card

    val displayExchangeRate: Boolean
        get() = this == Card

    companion object {
        fun fromApiValue(value: String?): CheckoutPaymentType? = values().firstOrNull { it.apiValue == value }
    }
}
