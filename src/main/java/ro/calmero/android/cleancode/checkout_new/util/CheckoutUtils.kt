/*
 * Helpers for the checkout flow: they derive pickup delivery-estimate parameters from cart data,
 * measure distances between delivery items or pickup points, choose the header label string for a
 * delivery item, set up the checkout status bar and flag new payment cards.
 */
package ro.calmero.android.cleancode.checkout_new.util

import com.google.maps.android.SphericalUtil
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.asLatLng
import ro.calmero.android.cleancode._common.view.StatusBarConfiguration
import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.cleancode.checkout.payment.data.model.PaymentCardEntity
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutDeliveryItem
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutDeliveryItemType
import ro.calmero.android.holders.PickupPoint
import ro.calmero.android.utils.RequestsUtils
import ro.calmero.android.views.checkout.delivery.model.DeliveryOptionsViewType

internal fun CartData.offerIdParams(): MutableMap<String, String> {
    return RequestsUtils.getDeliveryEstimationsCartParamsMap(this, DeliveryOptionsViewType.PICKUP, false)
}

internal fun CheckoutDeliveryItem.distanceTo(other: CheckoutDeliveryItem): Double {
    return SphericalUtil.computeDistanceBetween(position, other.position)
}

internal fun PickupPoint.distanceTo(other: PickupPoint): Double {
    val point = coordinates?.asLatLng()
    val otherPoint = other.coordinates?.asLatLng()
    // A missing coordinate on either side gives 0.0, so such points count as zero distance instead
    // of failing.
    return if (point != null && otherPoint != null) SphericalUtil.computeDistanceBetween(point, otherPoint) else 0.0
}

internal fun getHeaderLabel(
    isPreviouslyUsed: Boolean = false,
    isFavourite: Boolean = false,
    isEnabled: Boolean = false,
    type: CheckoutDeliveryItemType,
    isBusy: Boolean = false,
    isRecommended: Boolean = false
): Int? {
    // Branches are tried in order, so earlier flags win; isEnabled defaults to false, so a call
    // giving only type returns not_available. Example: previously used and disabled gives a
    // previously-used label, while enabled, favourite and busy gives the combined label.
    return when {
        isPreviouslyUsed -> {
            if (type == CheckoutDeliveryItemType.Courier) {
                R.string.previously_used_address
            } else {
                R.string.previously_used_pickup_point
            }
        }
        !isEnabled -> R.string.not_available
        // This check must come before the single favourite and busy checks, or the combined label
        // could never be chosen.
        isFavourite && isBusy -> R.string.label_favorite_and_busy_delivery_point
        isFavourite -> R.string.label_favorite_delivery_point
        isBusy -> R.string.label_busy_delivery_point
        isRecommended -> R.string.label_recommended
        else -> null
    }
}

internal fun getCheckoutStatusBarConfiguration() = StatusBarConfiguration.builder {
    color { 0 }
    transparent { true }
    light { true }
}

/**
 * A card counts as new only when its id is exactly -1; any other id, including 0, does not.
 */
internal val PaymentCardEntity.isNewCard get() = id == -1
