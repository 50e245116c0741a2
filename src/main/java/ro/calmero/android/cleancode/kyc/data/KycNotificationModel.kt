/*
 * Builds a KYC notification item from an EmagPay holder's wallet KYC widget, with the widget's
 * dialog converted through KycDialogModel.create. The item is trackable and implements the
 * listing, cart, product-details and account displayable types.
 */
package ro.calmero.android.cleancode.kyc.data

import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode.account.domain.model.DisplayableAccountItem
import ro.calmero.android.cleancode.cart_new.domain.CartDisplayableItem
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.holders.EmagPay
import java.io.Serializable

data class KycNotificationModel(
    val title: String? = null,
    val description: String? = null,
    val buttonText: String? = null,
    val isBoldTheme: Boolean = false,
    val kycDialogData: KycDialogModel? = null,
    private val isBlueBackground: Boolean = false,
    val kycImage: String? = null,
    val sortId: String? = null,
) :
    TrackableItem(),
    DisplayableProductListingItem,
    CartDisplayableItem,
    DisplayableProductDetailsItem,
    DisplayableAccountItem,
    Serializable {

    /**
     * Falls back to "kyc_widget" when no sortId is given, and create never passes one.
     */
    override val SORT_ID: String = sortId ?: "kyc_widget"

    /**
     * The background flag is a private constructor property, so callers read it through this
     * function.
     */
    fun isBlueBackground(): Boolean = isBlueBackground

    companion object {

        /**
         * Gives null when emagPay or its wallet widget is null, when isKycNotificationEnabled is
         * false, or when the wallet widget has no kycWidget. For example, with the flag false it
         * returns null even when all the data is present.
         */
        fun create(emagPay: EmagPay?, isKycNotificationEnabled: Boolean, isBlueBackground: Boolean = false) =
            emagPay?.walletKycWidget?.takeIf { isKycNotificationEnabled }?.let { walletKycWidget ->
                walletKycWidget.kycWidget?.let { kycWidget ->
                    KycNotificationModel(
                        title = kycWidget.title,
                        description = kycWidget.description,
                        buttonText = kycWidget.buttonText,
                        isBoldTheme = kycWidget.isBoldTheme,
                        kycDialogData = KycDialogModel.create(walletKycWidget.kycDialog),
                        isBlueBackground = isBlueBackground,
                        kycImage = kycWidget.imageUrl
                    )
                }
            }
    }
}
