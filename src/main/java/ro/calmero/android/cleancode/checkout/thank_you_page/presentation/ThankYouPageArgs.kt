/*
 * Carries the thank-you page inputs across an Intent by writing each field into a Bundle under a
 * private key constant and rebuilding the object from the same keys. toBundle and fromBundle must
 * agree on every key and value type, or a field silently comes back as its default.
 */
package ro.calmero.android.cleancode.checkout.thank_you_page.presentation

import android.os.Bundle
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.domain.model.ShowroomDeliveryInfo
import ro.calmero.android.responses.CartProcessResponse

/**
 * These defaults apply only when fromBundle gets a null bundle; a non-null bundle missing a key
 * gets Bundle's own defaults instead.
 */
class ThankYouPageArgs(
        val cartProcessData: CartProcessResponse.CartProcessData? = null,
        val paymentMethod: String? = null,
        val isNewCardSelected: Boolean = false,
        val isPaymentSuccessful: Boolean = false,
        val deliveryAddressId: Int = -1,
        val showroomDeliveryInfo: ShowroomDeliveryInfo? = null,
        val shouldSaveCard: Boolean = false,
        val tokenId: String? = null
) {

    fun toBundle(): Bundle {
        return Bundle().apply {
            // cartProcessData is stored as Serializable and showroomDeliveryInfo as Parcelable, so
            // fromBundle must read them back with the matching getters.
            putSerializable(keyCartProcessData, cartProcessData)
            putString(keyPaymentMethod, paymentMethod)
            putBoolean(keyIsNewCardSelected, isNewCardSelected)
            putBoolean(keyIsPaymentSuccessful, isPaymentSuccessful)
            putInt(keyDeliveryAddressId, deliveryAddressId)
            putParcelable(keyShowroomDeliveryInfo, showroomDeliveryInfo)
            putBoolean(keyShouldSaveCard, shouldSaveCard)
            putString(keyTokenId, tokenId)
        }
    }

    companion object {
        /**
         * Both methods reach the bundle only through these constants, so changing one string
         * changes where the value is written and read.
         */
        private const val keyCartProcessData = "keyCartProcessData"
        private const val keyPaymentMethod = "keyPaymentMethod"
        private const val keyIsNewCardSelected = "keyIsNewCardSelected"
        private const val keyIsPaymentSuccessful = "keyIsPaymentSuccessful"
        private const val keyDeliveryAddressId = "keyDeliveryAddressId"
        private const val keyShowroomDeliveryInfo = "showroomDeliveryInfo"
        private const val keyShouldSaveCard = "shouldSaveCard"
        private const val keyTokenId = "keyTokenId"

        /**
         * With a non-null bundle lacking keys, strings come back null and booleans false, and
         * deliveryAddressId becomes 0 rather than the constructor's -1, because getInt defaults to
         * 0.
         */
        fun fromBundle(bundle: Bundle?): ThankYouPageArgs {
            bundle?.let {
                return ThankYouPageArgs(
                        it.getSerializable(keyCartProcessData) as? CartProcessResponse.CartProcessData,
                        it.getString(keyPaymentMethod),
                        it.getBoolean(keyIsNewCardSelected),
                        it.getBoolean(keyIsPaymentSuccessful),
                        it.getInt(keyDeliveryAddressId),
                        it.getParcelable(keyShowroomDeliveryInfo),
                        it.getBoolean(keyShouldSaveCard, false),
                        it.getString(keyTokenId)

                )
            }
            return ThankYouPageArgs()
        }
    }

}
