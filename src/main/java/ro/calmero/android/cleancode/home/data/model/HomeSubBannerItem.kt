/*
 * Home row holding one sub-banner, tracked once and placed by sortValue.
 */
package ro.calmero.android.cleancode.home.data.model

import ro.calmero.android.holders.Banner

data class HomeSubBannerItem(
    val banner: Banner,
    override val sortValue: Float = 0F
) : TrackableItem(), DisplayableHomeItem
