package ro.calmero.android.cleancode._common.extensions

import ro.calmero.android.holders.Filter
import ro.calmero.android.holders.FilterItem
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product

private const val PRICE_FILTER = "price"
private const val CATEGORY_FILTER = "category"
private const val CUSTOM_TYPE = "custom"
private const val FASHION_DISPLAY_TYPE = "fashion"

/** The price range filter. */
fun isPriceFilter(filter: Filter): Boolean = filter.type == PRICE_FILTER || filter.id == PRICE_FILTER

/** A value typed in by the user (a custom price range) rather than one of the listed values. */
fun isCustomType(item: FilterItem): Boolean = item.type == CUSTOM_TYPE

/** The category filter of a list of filters, if it holds one. */
fun List<Filter>.getCategoryFilter(): Filter? = firstOrNull { it.id == CATEGORY_FILTER || it.type == CATEGORY_FILTER }

/** A product shown as fashion: its category's display type says so. */
val Product.isFashion: Boolean
    get() = category?.displayType == FASHION_DISPLAY_TYPE

/** An offer only for adults (an "adult" badge marks it); its picture is masked until consent is given. */
val Offer?.isAdultOnly: Boolean
    get() = this?.unifiedBadges?.any { it.type == "adult" } == true

/** An offer fulfilled by the shop for a vendor (FBE): the shop's delivery vendor is credited. */
val Offer?.isFBE: Boolean
    get() = this?.isFBE == true

/** The title a listing shows: the answer's short title, else the name of its category. */
val ro.calmero.android.responses.ListingResponse.ListingData.displayTitle: String?
    get() = shortTitle ?: category?.name

/** The product's shown offer has an unfair price: its card leads to the other offers instead of the cart. */
fun Product.hasUnfairPrice(): Boolean = offer.hasUnfairPrice()
