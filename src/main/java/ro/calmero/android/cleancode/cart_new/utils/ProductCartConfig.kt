/*
 * Gathers four cart-related feature flags from remote config into one object, so cart code reads
 * plain booleans.
 */
package ro.calmero.android.cleancode.cart_new.utils

import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter

class ProductCartConfig(
    val isBadgesInCartEnabled: Boolean,
    val isRedesignBuyBackEnabled: Boolean,
    val isBuyBackFlipEnabled: Boolean,
    val isBuyBackFlipRedesignEnabled: Boolean,
) {
    companion object {
        /**
         * Each flag is read once through getBoolean when the object is built. Later remote-config
         * changes are only picked up by calling create again.
         */
        fun create(remoteConfigAdapter: RemoteConfigAdapter) = ProductCartConfig(
            isBadgesInCartEnabled = remoteConfigAdapter.getBoolean("is_badges_cart_enabled"),
            isRedesignBuyBackEnabled = remoteConfigAdapter.getBoolean("is_buyback_redesign_enabled"),
            isBuyBackFlipEnabled = remoteConfigAdapter.getBoolean("is_flip_buyback_enabled"),
            isBuyBackFlipRedesignEnabled = remoteConfigAdapter.getBoolean("is_buyback_flip_v2_enabled")
        )
    }
}
