/*
 * Wraps one WalletWidgetInfo so the same budget item can sit in product listing, e-credit, cart
 * and user card lists, since it implements each of their item interfaces.
 */
package ro.calmero.android.cleancode.favorites.presentation.model

import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode.cart_new.domain.CartDisplayableItem
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.DisplayableEcreditItem
import ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing.domain.DisplayableUserCard
import ro.calmero.android.cleancode.vendor.presentation.model.WalletWidgetInfo

/**
 * As a data class, equals and hashCode come from budgetLayout alone.
 */
data class DisplayableWalletBudgetItem(
        val budgetLayout: WalletWidgetInfo
) : TrackableItem(),
        DisplayableProductListingItem,
        DisplayableEcreditItem,
        CartDisplayableItem,
        DisplayableUserCard
