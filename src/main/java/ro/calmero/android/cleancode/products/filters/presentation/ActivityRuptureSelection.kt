package ro.calmero.android.cleancode.products.filters.presentation

import android.content.Context
import android.content.Intent
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingRequestParams
import ro.calmero.android.cleancode.products.filters.presentation.model.RuptureItemModel

/**
 * The categories a listing can be narrowed to when the shop has more of them than the listing carries; until its
 * own rows join, it lists the carried ones as the department screen does and hands the choice back the same way.
 */
class ActivityRuptureSelection {
    companion object {
        fun getStartIntent(
            ctx: Context,
            items: ArrayList<RuptureItemModel>,
            hasMoreCategories: Boolean,
            params: ProductListingRequestParams
        ): Intent = ActivityDepartmentSelect.getStartIntent(ctx, items)
    }
}
