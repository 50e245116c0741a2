/*
 * Home row of button banners, tracked once and placed by sortValue.
 */
package ro.calmero.android.cleancode.home.data.model

import ro.calmero.android.holders.Banner

data class HomeButtonsItem(
    val buttons: List<Banner>,
    override val sortValue: Float = 0F
) : TrackableItem(), DisplayableHomeItem
