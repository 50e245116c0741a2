/*
 * Fills a price row on a listing card or the product page from a ProductPrice. The prices are
 * first extracted into builders, and each one is then rendered into its own view component. Two
 * remote-config flags control whether euro prices are extracted and whether listings show the info
 * tooltip.
 */
package ro.calmero.android.cleancode.product.presentation.listing.bindablecomponent

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.cleancode._common.extensions.getColored
import ro.calmero.android.cleancode._common.extensions.getInfoText
import ro.calmero.android.cleancode._common.extensions.hide
import ro.calmero.android.cleancode._common.extensions.isOfferResealed
import ro.calmero.android.cleancode._common.viewcomponent.BindableComponent
import ro.calmero.android.cleancode._common.viewcomponent.ViewComponent
import ro.calmero.android.cleancode._common.viewcomponent.showAndUpdateOrHide
import ro.calmero.android.holders.ProductPrice
import ro.calmero.android.holders.extractProductPrices
import ro.calmero.android.holders.getInitialPriceBuilder

class ProductPricesBindableComponent(
    private val context: Context,
    private val recommendedRetailPriceOrInitialVhComponent: ViewComponent<CharSequence>,
    private val CMMPPriceVhComponent: ViewComponent<CharSequence>? = null,
    private val currentPriceVhComponent: ViewComponent<CharSequence>,
    private val discountVhComponent: ViewComponent<CharSequence>? = null,
    private val priceInfoIcon: AppCompatImageView? = null,
    private val onPriceInfoIconClickFn: ((htmlString: String) -> Unit)? = null,
    private val shouldHaveFairPrice: Boolean = true,
    private val isOnProductPage: Boolean = false
) : BindableComponent<ProductPrice> {

    override fun bind(data: ProductPrice) {
        val extractedPrices = data.extractProductPrices(context, shouldHaveFairPrice, isEuroPriceDisplayed)
        val infoText = data.offer.getInfoText()

        // The tooltip needs a CMMP or recommended retail price, an offer that is not resealed,
        // non-blank info text and an icon view. On the product page the listing flag is ignored,
        // so on a listing with that flag off the icon stays hidden even when every other condition
        // holds.
        val isShowTooltipIcon = (extractedPrices.cmmpPriceBuilder != null ||
            extractedPrices.recommendedRetailPriceBuilder != null) &&
            !data.offer.isOfferResealed() &&
            !infoText.isNullOrBlank() &&
            priceInfoIcon != null &&
            if (isOnProductPage) true else isPriceTooltipListingEnabled

        if (priceInfoIcon != null) {
            priceInfoIcon.isVisible = isShowTooltipIcon
            // The listener is attached even while the icon is hidden, and it passes the info text
            // to the callback, or an empty string when the text is null.
            priceInfoIcon.setOnClickListener {
                onPriceInfoIconClickFn?.invoke(infoText.orEmpty())
            }
        } else {
            priceInfoIcon?.hide()
        }

        // Retail and CMMP prices are shown together only when both builders exist and a CMMP slot
        // was supplied. Otherwise the CMMP slot is hidden and the first slot shows the initial
        // price instead.
        if (extractedPrices.recommendedRetailPriceBuilder != null && extractedPrices.cmmpPriceBuilder != null &&
            CMMPPriceVhComponent != null
        ) {
            recommendedRetailPriceOrInitialVhComponent.showAndUpdateOrHide(
                extractedPrices.recommendedRetailPriceBuilder?.build()?.trim()
            )
            CMMPPriceVhComponent?.showAndUpdateOrHide(extractedPrices.cmmpPriceBuilder?.build()?.trim())
        } else {
            CMMPPriceVhComponent?.hide()
            recommendedRetailPriceOrInitialVhComponent.showAndUpdateOrHide(extractedPrices.getInitialPriceBuilder()?.build()?.trim())
        }
        discountVhComponent?.showAndUpdateOrHide(extractedPrices.discount?.trim())
        // When a transition price exists as well, the text reads "current / transition", with the
        // separator in the secondary text colour.
        if (extractedPrices.currentPriceUiBuilder != null && extractedPrices.transitionUiBuilder != null) {
            currentPriceVhComponent.showAndUpdateOrHide(
                SpannableStringBuilder()
                    .append(extractedPrices.currentPriceUiBuilder?.build()?.trim())
                    .append(" / ".getColored(context.getColorCompat(R.color.secondary_text)))
                    .append(extractedPrices.transitionUiBuilder?.build()?.trim())
            )
        } else {
            currentPriceVhComponent.showAndUpdateOrHide(extractedPrices.currentPriceUiBuilder?.build()?.trim())
        }
    }

    /**
     * Both flags are read once, when the companion object is initialised, so later remote-config
     * changes in the same process do not reach this class.
     */
    companion object {
        private val isPriceTooltipListingEnabled: Boolean = Injection.provideRemoteConfigAdapter()
            .getBoolean("is_price_tooltip_listing_enabled")

        private val isEuroPriceDisplayed: Boolean = Injection.provideRemoteConfigAdapter()
            .getBoolean("is_euro_price_displayed")
    }
}
