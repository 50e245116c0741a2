package ro.calmero.android.cleancode.delivery_v2._estimation.domain.model

/**
 * What the delivery estimate tells a shopper about Genius: whether they are a member or their subscription awaits
 * activation, with the trial's fast checkout paths and messages.
 */
data class GeniusFastCheckoutInfo(
    val geniusPaths: List<String>? = null,
    val isMember: Boolean = false,
    val isGeniusPending: Boolean = false,
    val geniusPendingCartMessage: String? = null,
    val chooseFreeOfChargeText: String? = null
)
