package ro.calmero.android.utils.objects.tracking

import java.io.Serializable

import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.offerId

/**
 * A product as the tracking events describe it.
 */
data class TrackableProduct(
    val partNumberKey: String,
    val name: String,
    val offerId: Int
) : Serializable {

    /** The area of the page the product was acted on in, when a tracking event names one. */
    var sourceArea: String? = null

    companion object {
        fun fromProduct(product: Product): TrackableProduct =
            TrackableProduct(product.partNumberKey, product.name, product.offerId)

        /**
         * An offer on its own: the product it sells, by the key the offer names.
         */
        fun fromOffer(offer: Offer, sourceSefName: String? = null, isResealed: Boolean = false): TrackableProduct =
            TrackableProduct(offer.partNumberKey.orEmpty(), sourceSefName.orEmpty(), offer.id)
    }
}
