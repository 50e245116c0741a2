/*
 * Groups the banner billboard events into a sealed class with three cases, of which only
 * SubBannerBannerSelected also carries a position.
 */
package ro.calmero.android.cleancode.home.presentation

import ro.calmero.android.holders.Banner

/**
 * Banner billboard events forwarded to the home presenter
 */
sealed class HomeBannerBillboardActions {
    data class SubBannerImpression(val banner: Banner): HomeBannerBillboardActions()
    data class SubBannerBannerSelected(val banner: Banner, val position: String): HomeBannerBillboardActions()
    data class VideoBannerBillboardActions(val banner: Banner): HomeBannerBillboardActions()
}
