package ro.calmero.android.cleancode.checkout.thank_you_page.domain.model

import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.responses.SavePaymentTokenResponse

/** The outcome of saving the card that paid the order, for the thank-you page's save-card card. */
data class SaveCardInfo(val isSaved: Boolean, val hasGeniusUpsell: Boolean) {
    companion object {
        fun create(response: SavePaymentTokenResponse, hasGeniusUpsell: Boolean) =
            SaveCardInfo(response.isRequestSuccessful() && response.data?.tokenId != null, hasGeniusUpsell)

        fun empty() = SaveCardInfo(false, false)
    }
}
