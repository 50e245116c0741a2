package ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder

import ro.calmero.android.cleancode.history.presentation.ui.viewholder.HistoryLiteProductVH

/**
 * The listing's name for the lite product holder (picture, name and pack label, a tap reported by
 * position), which the history rows keep under their own name.
 */
typealias ListingBaseLiteProductVH = HistoryLiteProductVH
