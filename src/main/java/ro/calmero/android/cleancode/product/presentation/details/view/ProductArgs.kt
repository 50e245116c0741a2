/*
 * Packs all launch arguments of the product details screen into one Serializable value stored
 * under a single bundle key. toBundle writes it and fromBundle reads it back, both under
 * KEY_PRODUCT_ARGS. Every nested type must itself be Serializable, or writing the bundle out as a
 * parcel fails. Java callers use create rather than the constructor.
 */
package ro.calmero.android.cleancode.product.presentation.details.view

import android.os.Bundle
import java.io.Serializable
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.RedirectReview
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.trackingData.ProductTrackingQueryParams
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * What the product details screen opens with: the product (at least its part number key), the
 * offer to show instead of the product's own, and where the user came from.
 */
data class ProductArgs(
    val product: Product,
    val offer: Offer? = null,
    val trackingQueryParams: ProductTrackingQueryParams? = null,
    val redirectReview: RedirectReview? = null,
    val headerReferer: String? = null,
    val refererReferenceId: String? = null,
    val refererRecId: String? = null,
    val refererWebLink: String? = null,
    val isResealed: Boolean? = null,
    val isEcreditCampaign: Boolean = false,
    val isSponsored: Boolean? = null,
    val trackingData: TrackingData? = null,
    val useTransition: Boolean = false,
    val destinationType: ProductDetailsDestinationType
) : Serializable {

    fun toBundle(): Bundle = Bundle().apply { putSerializable(KEY_PRODUCT_ARGS, this@ProductArgs) }

    companion object {
        private const val KEY_PRODUCT_ARGS = "keyProductArgs"

        @JvmStatic
        @JvmOverloads
        fun create(
            product: Product,
            offer: Offer? = null,
            trackingQueryParams: ProductTrackingQueryParams? = null,
            redirectReview: RedirectReview? = null,
            headerReferer: String? = null,
            refererReferenceId: String? = null,
            refererRecId: String? = null,
            refererWebLink: String? = null,
            isResealed: Boolean? = null,
            isEcreditCampaign: Boolean = false,
            isSponsored: Boolean? = null,
            trackingData: TrackingData? = null,
            useTransition: Boolean = false,
            destinationType: ProductDetailsDestinationType
        ) = ProductArgs(
            product, offer, trackingQueryParams, redirectReview, headerReferer, refererReferenceId, refererRecId,
            refererWebLink, isResealed, isEcreditCampaign, isSponsored, trackingData, useTransition, destinationType
        )

        /**
         * A null bundle, a missing key or a null value all end in IllegalArgumentException, with
         * the bundle in the message. A value of another type under the key fails the cast with
         * ClassCastException instead.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle?): ProductArgs =
            requireNotNull(bundle?.getSerializable(KEY_PRODUCT_ARGS) as ProductArgs?) { "No ProductArgs in $bundle" }
    }
}
