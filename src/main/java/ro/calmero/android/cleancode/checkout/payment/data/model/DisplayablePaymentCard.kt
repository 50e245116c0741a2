package ro.calmero.android.cleancode.checkout.payment.data.model

/**
 * A saved card as the card lists show it.
 */
data class DisplayablePaymentCard(
    val cardName: String? = null,
    val cardType: String? = null,
    val cardNumberMask: String? = null,
    val tokenExpireDate: String? = null,
    val logo: String? = null,
    val secondaryLogo: String? = null,
    val cardArt: String? = null,
    val isDefault: Boolean = false,
    val isExpired: Boolean = false,
    val isActive: Boolean = true,
    val isUsedInFuturePayments: Boolean = false
)
