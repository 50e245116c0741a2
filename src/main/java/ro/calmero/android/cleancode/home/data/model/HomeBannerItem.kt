/*
 * Banner row that is also a carousel page. It keeps its position and the screen width, and is
 * tracked once.
 */
package ro.calmero.android.cleancode.home.data.model

import ro.calmero.android.holders.Banner

data class HomeBannerItem(
    val banner: Banner,
    val bannerPosition: Int,
    val screenWidth: Int,
    override val sortValue: Float = 0F
) : TrackableItem(), DisplayableHomeItem, BannersCarouselItem
