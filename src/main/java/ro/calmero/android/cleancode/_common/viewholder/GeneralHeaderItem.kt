/*
 * Header row data for product listings, titled by a string resource id, a literal string, or both.
 */
package ro.calmero.android.cleancode._common.viewholder

import androidx.annotation.StringRes

import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem

data class GeneralHeaderItem(
    @StringRes val titleResId: Int? = null,
    val titleString: String? = null,
) : DisplayableProductListingItem
