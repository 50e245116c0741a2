package ro.calmero.android.cleancode.products.filters.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingRequestParams

/** What the screen of one filter's values starts from: the filter and the listing's params it narrows. */
@Parcelize
data class FilterSelectStartData(
    val filter: FilterModel,
    val params: ProductListingRequestParams
) : Parcelable
