package ro.calmero.android.cleancode.product.presentation.details._othervendors.domain.model

/**
 * Which offers the other-offers screen lists: the other sellers' new offers or the resealed ones.
 */
enum class OtherOffersType {
    Offer,
    Resealed;

    fun isOffer() = this == Offer
}
