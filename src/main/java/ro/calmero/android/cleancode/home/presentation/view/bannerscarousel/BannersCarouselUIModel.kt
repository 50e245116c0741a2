/*
 * Holds one carousel row's banners and its auto-scroll flag; sortValue defaults to 0 for
 * DisplayableHomeItem.
 */
package ro.calmero.android.cleancode.home.presentation.view.bannerscarousel

import ro.calmero.android.cleancode.home.data.model.BannersCarouselItem
import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem

data class BannersCarouselUIModel(
    val banners: List<BannersCarouselItem>,
    val autoscrollBanners: Boolean,
    override val sortValue: Float = 0f
): DisplayableHomeItem
