package ro.calmero.android.cleancode._common.extensions

import ro.calmero.android.R
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.RecycleWarranty
import ro.calmero.android.holders.UnifiedBadge
import ro.calmero.android.holders.product.characteristic.Characteristic
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.utils.PricesUtils

/**
 * The address of the product's main picture, else of the first one in its gallery, else empty.
 */
fun Product.getFirstImageUrl(): String =
    image?.original ?: imageGallery?.firstNotNullOfOrNull { it.original }.orEmpty()

/**
 * The shop flags this offer's price as not fair.
 */
fun Offer.hasUnfairPrice(): Boolean = flags?.unfairPrice == true

/**
 * A resealed offer is a used one.
 */
fun Offer.isOfferResealed(): Boolean = flags?.isUsed == true

/**
 * The offer can be had only in a showroom.
 */
fun Offer.hasOnlyInShowroomFlag(): Boolean = availability?.code == SHOWROOM_ONLY

fun Product.hasOnlyInShowroomFlag(): Boolean = offer.hasOnlyInShowroomFlag()

private const val SHOWROOM_ONLY = "showroom_only"

/**
 * The offer's first badge of the given type ("offer", "commercial", "promo", ...).
 */
fun Offer.getFirstUnifiedBadgeForType(type: String): UnifiedBadge? = unifiedBadges?.firstOrNull { it.type == type }

fun Offer.getFirstPromoUnifiedBadge(): UnifiedBadge? = getFirstUnifiedBadgeForType(PROMO_BADGE)

/**
 * The lowest price the product had in the legal reference period, which the law asks to show beside a discount.
 */
fun Offer.getLegalPrice(): CharSequence? =
    price?.legal?.let { PricesUtils.buildSpannableStringPrice(it, price?.currency?.name?.display, false) }

fun Offer.isLegalPriceAvailable(): Boolean = price?.legal != null

/**
 * The cheapest of the product's resealed offers.
 */
fun Product.cheapestResealedOffer(): Offer? = usedOffers?.minByOrNull { it.price?.current ?: Double.MAX_VALUE }

/**
 * The product's name led by its brand, unless the name already starts with it; a resealed offer's name says so.
 */
fun Product.nameWithBrand(isResealed: Boolean): String {
    val brandName = brand?.name ?: this.brandName
    val fullName = if (brandName.isNullOrBlank() || name.startsWith(brandName, ignoreCase = true)) name else "$brandName $name"
    return if (isResealed) AndroidContext.instance().get().getString(R.string.product_name_resealed, fullName) else fullName
}

private const val PROMO_BADGE = "promo"

/**
 * The product belongs to a family (colour, size, ...) and one of its family characteristics has no value chosen yet,
 * so it can't be added to the cart or favourites before the user picks one.
 */
fun containsUnselectedFamilyCharacteristics(product: Product): Boolean =
    product.familyCharacteristics?.characteristics?.any { it.value?.value.isNullOrEmpty() } == true

/**
 * The first of the product's family characteristics with no value chosen yet, if any.
 */
fun Product.getFirstUnselectedFamilyCharacteristics(): Characteristic? =
    familyCharacteristics?.characteristics?.firstOrNull { it.value?.value.isNullOrEmpty() }

/**
 * Whether the offer is a resealed one, as the add-to-cart request names it ("true" or "false").
 */
fun Offer.resealedRequestValue(): String? = isOfferResealed().toNullableString()

/**
 * The service product (such as installation) sold with this product that goes with the offer, if the offer has one.
 */
fun Product.findAssociatedService(offer: Offer): Product? =
    associatedServices?.firstOrNull().takeIf { offer.hasInstallationService }

/**
 * The id of the first family characteristic that has a value chosen (the product's own option).
 */
fun Product.findCharacteristicsOptionsId(): Int? =
    familyCharacteristics?.characteristics?.firstOrNull { !it.value?.value.isNullOrEmpty() }?.id

/**
 * The first characteristic of the product's family other than the one with this id, the one left to choose.
 */
fun Product.findCharacteristicsNotForId(id: Int?): Characteristic? =
    family?.characteristics?.firstOrNull { it.id != id }

/**
 * The recycling fee of the offer and of the products its bundle adds, as one fee with their total.
 */
fun Offer.getRecycleWarrantiesWithBundle(): RecycleWarranty? {
    val all = listOfNotNull(recycleWarranty) + bundleFirst?.items.orEmpty().mapNotNull { it.offer.recycleWarranty }
    return all.firstOrNull()?.copy(total = all.sumOf { it.total ?: 0.0 })
}
