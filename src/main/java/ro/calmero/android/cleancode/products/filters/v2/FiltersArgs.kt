package ro.calmero.android.cleancode.products.filters.v2

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingRequestParams
import ro.calmero.android.cleancode.products.filters.v2.model.FilterCategorySectionDomainModel

/**
 * What the filters screen starts from: the listing's request params, the categories it can be narrowed to, whether
 * more categories can be loaded, and whether it was opened from the quick filters.
 */
@Parcelize
data class FiltersArgs(
    val params: ProductListingRequestParams,
    val categorySection: FilterCategorySectionDomainModel? = null,
    val hasMoreCategories: Boolean = false,
    val fromQuickFilters: Boolean = false
) : Parcelable {

    fun toBundle() = Bundle().apply { putParcelable(KEY, this@FiltersArgs) }

    companion object {
        private const val KEY = "filters_args"

        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle?): FiltersArgs? = bundle?.getParcelable(KEY)
    }
}
