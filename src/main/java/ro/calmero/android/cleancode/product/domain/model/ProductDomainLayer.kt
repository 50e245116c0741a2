package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product

/**
 * The product that the details page shows, with the offer it shows (the one it was opened with, else the product's
 * own) and what the user chose on the page: favourite, gift package, buy-back enrolment and the cart line it went to.
 */
class ProductDomainLayer private constructor(
    val product: Product,
    val displayOffer: Offer,
    var selectedGiftPackageConfig: String?,
    var isBuyBackEnrollmentChecked: Boolean,
    var isResealedBuybackChecked: Boolean,
    val isNewUnfairProductsDisplayed: Boolean
) {

    var isFavourite: Boolean = false

    var cartLineId: String? = null

    val allowFavorites: Boolean get() = product.flags.allowFavorites

    val allowFeedback: Boolean get() = product.flags.allowFeedback

    val mayBeOrdered: Boolean get() = displayOffer.flags?.mayBeOrdered == true

    // A resealed offer is a used one.
    val isResealedOffer: Boolean get() = displayOffer.flags?.isUsed == true

    val isEcreditAvailable: Boolean get() = displayOffer.flags?.hasEcredit == true

    val hasInstallationService: Boolean get() = displayOffer.hasInstallationService

    // The unfair price flag counts only where unfair products are shown the new way.
    val hasUnfairPrice: Boolean get() = isNewUnfairProductsDisplayed && displayOffer.flags?.unfairPrice == true

    companion object {

        fun create(
            product: Product,
            offer: Offer? = null,
            selectedGiftPackageConfigOverride: String? = null,
            buybackEnrollmentChecked: Boolean = false,
            unfairPriceFlag: Boolean = false,
            resealedBuybackChecked: Boolean = false
        ) = ProductDomainLayer(
            product,
            offer ?: product.offer,
            selectedGiftPackageConfigOverride,
            buybackEnrollmentChecked,
            resealedBuybackChecked,
            unfairPriceFlag
        )
    }
}
