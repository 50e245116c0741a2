/*
 * Holds the data for a header row in a product listing: a title given as a string resource or as
 * plain text, an optional DSA model and a background colour resource.
 */
package ro.calmero.android.cleancode.cart.presentation.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import ro.calmero.android.R
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode.dsa.ui.DSAUIModel

class CartRecurrentProductHeaderItem(
    @StringRes val titleResId: Int? = null,
    val dsauiModel: DSAUIModel? = null,
    val title: String? = null,
    @ColorRes val backgroundColorRes: Int = R.color.card_primary_background
) : DisplayableProductListingItem
