package ro.calmero.android.cleancode.checkout_new.domain.model

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

/**
 * The delivery method chosen for the order, handed on through the checkout steps, with the place it
 * delivers to.
 */
class CheckoutDeliveryItem(val latitude: Double = 0.0, val longitude: Double = 0.0) : DeliveryItem, Serializable {
    val position: LatLng
        get() = LatLng(latitude, longitude)
}
