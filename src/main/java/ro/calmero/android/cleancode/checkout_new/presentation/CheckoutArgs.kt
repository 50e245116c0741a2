/*
 * Carries the checkout inputs between screens as a Bundle. toBundle writes each field under a
 * private key and fromBundle reads the same keys back, so both sides must change together; the
 * bundle can travel through ActivityCheckout.getStartIntent and the navigation graph into a
 * fragment's arguments.
 */
package ro.calmero.android.cleancode.checkout_new.presentation

import android.os.Bundle
import ro.calmero.android.cleancode.checkout_new.domain.model.CartInfo
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutDeliveryItem
import ro.calmero.android.cleancode.checkout_new.util.CheckoutRequestParams

data class CheckoutArgs(
    val requestParams: CheckoutRequestParams = CheckoutRequestParams.getDefault(),
    val selectedDeliveryMethod: CheckoutDeliveryItem,
    val pickupPointPreselected: Boolean = false,
    val cartInfo: CartInfo,
    val userHasAddresses: Boolean = false
) {
    /**
     * Request params go in as a Parcelable and the delivery item and cart info as Serializable,
     * matching the getters used in fromBundle.
     */
    fun toBundle(): Bundle {
        val b = Bundle()
        b.putParcelable(keyRequestParams, requestParams)
        b.putSerializable(keySelectedDeliveryMethod, selectedDeliveryMethod)
        b.putBoolean(keyPickupPointPreselected, pickupPointPreselected)
        b.putSerializable(keyCartInfo, cartInfo)
        b.putBoolean(keyUserHasAddresses, userHasAddresses)
        return b
    }

    companion object {
        private const val keyRequestParams = "keyRequestParams"
        private const val keySelectedDeliveryMethod = "keySelectedDeliveryMethod"
        private const val keyPickupPointPreselected = "keyPickupPointPreselected"
        private const val keyCartInfo = "keyCartInfo"
        private const val keyUserHasAddresses = "keyUserHasAddresses"

        /**
         * A null bundle throws; a bundle missing the delivery item or cart info fails at the cast,
         * while missing request params fall back to the default and missing flags read as false.
         */
        fun fromBundle(bundle: Bundle?): CheckoutArgs {
            if (bundle != null) {
                return CheckoutArgs(
                    requestParams = bundle.getParcelable(keyRequestParams) ?: CheckoutRequestParams.getDefault(),
                    selectedDeliveryMethod = bundle.getSerializable(keySelectedDeliveryMethod) as CheckoutDeliveryItem,
                    pickupPointPreselected = bundle.getBoolean(keyPickupPointPreselected, false),
                    cartInfo = bundle.getSerializable(keyCartInfo) as CartInfo,
                    userHasAddresses = bundle.getBoolean(keyUserHasAddresses, false)
                )
            } else {
                throw IllegalArgumentException("Cannot create checkout args without mandatory values")
            }
        }
    }
}
