package ro.calmero.android.holders

import java.io.Serializable

/**
 * A payment method's details as checkout shows them; the product pages only hand it on (the eCredit screen's summary,
 * a wallet payment method).
 */
class PaymentInfo : Serializable
