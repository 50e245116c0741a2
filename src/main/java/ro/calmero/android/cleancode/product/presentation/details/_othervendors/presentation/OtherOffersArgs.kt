/*
 * Carries the inputs of the other-offers screen and converts them to and from a Bundle for intent
 * extras. toBundle writes every field under a private key, and fromBundle reads them back under
 * the same keys. A round trip does not always return the same values, because the read-side
 * defaults differ from the constructor defaults.
 */
package ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation

import android.os.Bundle

import ro.calmero.android.cleancode.product.presentation.details._othervendors.domain.model.OtherOffersType
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.trackingData.RecommendationsTracker

data class OtherOffersArgs(
    val product: Product,
    val displayOffer: Offer?,
    val headerReferer: String? = null,
    val isFromFairPriceArea: Boolean = true,
    val displayToolbarOffers: Boolean = true,
    val offersType: OtherOffersType = OtherOffersType.Offer,
    val tracker: RecommendationsTracker? = null
) {

    /**
     * Product, Offer, OtherOffersType and RecommendationsTracker are stored with putSerializable,
     * so each must be Serializable. The nullable values are written even when they are null.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putSerializable(keyProductPnk, product)
        bundle.putSerializable(keyDisplayOffer, displayOffer)
        bundle.putString(keyHeaderReferer, headerReferer)
        bundle.putBoolean(keyIsFromFairPriceArea, isFromFairPriceArea)
        bundle.putBoolean(keyDisplayToolbarOffers, displayToolbarOffers)
        bundle.putSerializable(keyOffersType, offersType)
        bundle.putSerializable(keyTracker, tracker)

        return bundle
    }

    companion object {
        /**
         * These keys are shared by toBundle and fromBundle. Renaming one on a single side breaks
         * the round trip silently.
         */
        private const val keyProductPnk = "keyProductPnk"
        private const val keyDisplayOffer = "keyDisplayOffer"
        private const val keyHeaderReferer = "keyHeaderReferer"
        private const val keyIsFromFairPriceArea = "keyIsFromFairPriceArea"
        private const val keyDisplayToolbarOffers = "keyDisplayToolbarOffers"
        private const val keyOffersType = "keyOffersType"
        private const val keyTracker = "keyTracker"


        /**
         * A null bundle yields empty(). A bundle without a product or an offers type makes the
         * non-null cast throw. A null referer comes back as "", not null. A missing
         * isFromFairPriceArea reads as false, not the constructor's true. A missing
         * displayToolbarOffers stays true.
         */
        fun fromBundle(bundle: Bundle?): OtherOffersArgs = bundle?.run {
            OtherOffersArgs(
                product = getSerializable(keyProductPnk) as Product,
                displayOffer = getSerializable(keyDisplayOffer) as Offer?,
                headerReferer = getString(keyHeaderReferer) ?: "",
                tracker = getSerializable(keyTracker) as RecommendationsTracker?,
                isFromFairPriceArea = getBoolean(keyIsFromFairPriceArea),
                displayToolbarOffers = getBoolean(keyDisplayToolbarOffers, true),
                offersType = getSerializable(keyOffersType) as OtherOffersType
            )
        } ?: empty()

        /**
         * Uses the no-argument Product and Offer, and takes the constructor defaults for every
         * other field.
         */
        fun empty() = OtherOffersArgs(Product(), Offer())
    }
}
