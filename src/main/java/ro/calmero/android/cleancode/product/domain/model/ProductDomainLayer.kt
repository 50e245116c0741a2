package ro.calmero.android.cleancode.product.domain.model

import java.io.Serializable
import ro.calmero.android.cleancode._common.extensions.hasOnlyInShowroomFlag
import ro.calmero.android.cleancode._common.extensions.resealedRequestValue
import ro.calmero.android.cleancode.product.util.ProductViewType
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.Resource
import ro.calmero.android.holders.ServiceItemsGroup

/**
 * The product that the details page shows, with the offer it shows (the one it was opened with, else the product's
 * own) and what the user chose on the page: favourite, gift package, buy-back enrolment and the cart line it went to.
 */
class ProductDomainLayer private constructor(
    val product: Product,
    val displayOffer: Offer,
    var services: List<ServiceItemsGroup>?,
    var selectedGiftPackageConfig: String?,
    var isBuyBackEnrollmentChecked: Boolean,
    var isResealedBuybackChecked: Boolean,
    val isNewUnfairProductsDisplayed: Boolean
) : Serializable {

    var isFavourite: Boolean = false

    var cartLineId: String? = null

    // What the page requests: the product itself, or a family by its id and chosen characteristics.
    var productResource: Resource? = product.resource

    val resealedRequestValue: String? get() = displayOffer.resealedRequestValue()

    val allowFavorites: Boolean get() = product.flags.allowFavorites

    val allowFeedback: Boolean get() = product.flags.allowFeedback

    val mayBeOrdered: Boolean get() = displayOffer.flags?.mayBeOrdered == true

    // A resealed offer is a used one.
    val isResealedOffer: Boolean get() = displayOffer.flags?.isUsed == true

    val isEcreditAvailable: Boolean get() = displayOffer.flags?.hasEcredit == true

    val hasInstallationService: Boolean get() = displayOffer.hasInstallationService

    // The unfair price flag counts only where unfair products are shown the new way.
    val hasUnfairPrice: Boolean get() = isNewUnfairProductsDisplayed && displayOffer.flags?.unfairPrice == true

    val hasOnlyInShowroomFlag: Boolean get() = displayOffer.hasOnlyInShowroomFlag()

    // The package the offer is sold in, sent with the add to cart.
    val promoPack: String? get() = displayOffer.bundleFirst?.id

    val viewType: ProductViewType get() = ProductViewType.from(product.category?.displayType)

    // The page type the shop's recommendations and vouchers are asked for.
    val pageType: String get() = "product"

    // An offer that can be ordered, and not only seen in a showroom, gets a delivery estimate.
    val allowDeliveryEstimation: Boolean get() = mayBeOrdered && !hasOnlyInShowroomFlag

    // The shop delivers to its pickup points what it ships itself, not what a seller ships on its own.
    val hasPickup: Boolean get() = allowDeliveryEstimation && displayOffer.flags?.isVendor2P != true

    val isCardCreditAvailable: Boolean get() = displayOffer.cardInstallment?.bestInstallment != null

    /**
     * Takes the user's pick of each given service group in place of the pick of the same type.
     */
    fun updateServiceSelection(selected: List<ServiceItemsGroup>) {
        services = services?.map { group -> selected.firstOrNull { it.type == group.type } ?: group }
    }

    /**
     * Drops the user's pick of that service group's type.
     */
    fun removeServiceSelection(group: ServiceItemsGroup) {
        services = services?.map { if (it.type == group.type) it.copy(selectedItem = null) else it }
    }

    companion object {

        fun create(
            product: Product,
            offer: Offer? = null,
            listOfServices: List<ServiceItemsGroup>? = null,
            selectedGiftPackageConfigOverride: String? = null,
            buybackEnrollmentChecked: Boolean = false,
            unfairPriceFlag: Boolean = false,
            resealedBuybackChecked: Boolean = false
        ) = ProductDomainLayer(
            product,
            offer ?: product.offer,
            listOfServices ?: product.services,
            selectedGiftPackageConfigOverride,
            buybackEnrollmentChecked,
            resealedBuybackChecked,
            unfairPriceFlag
        )
    }
}
