/*
 * Home feed row carrying one in-app notification. It has a once-only impression flag, and its
 * sortValue defaults to zero.
 */
package ro.calmero.android.cleancode.home.data.model

import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem

data class HomeAppNotificationItem(
    val appNotification: InAppNotificationItem,
    override val sortValue: Float = 0F
) : TrackableItem(), DisplayableHomeItem
