package ro.calmero.android.cleancode.cart_new.components.genius_slider

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The Genius slider's data after an add to cart: there is one only when the shop answers the order's
 * Genius value; prices in it are shown in euro too when isEuroPriceDisplayed.
 */
@Parcelize
data class GeniusOrderValueDomain(val isEuroPriceDisplayed: Boolean = false) : Parcelable {
    companion object {
        fun create(entity: GeniusOrderValue?, isEuroPriceDisplayed: Boolean = false): GeniusOrderValueDomain? =
            entity?.let { GeniusOrderValueDomain(isEuroPriceDisplayed) }
    }
}
