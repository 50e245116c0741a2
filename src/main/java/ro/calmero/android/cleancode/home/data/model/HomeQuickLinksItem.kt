/*
 * Home entry that bundles the quick link list with a sort value; it extends TrackableItem.
 */
package ro.calmero.android.cleancode.home.data.model

import ro.calmero.android.cleancode.home._quickLink.data.response.HomeQuickLinkItem

data class HomeQuickLinksItem(
        val quickList: List<HomeQuickLinkItem>,
        override val sortValue: Float = 0F
) : TrackableItem(), DisplayableHomeItem
