/*
 * Home list entry that carries nothing but a sort value, which defaults to zero.
 */
package ro.calmero.android.cleancode.home.data.model

data class HomeChangeNotificationStatusItem(
        override val sortValue: Float = 0F
) : TrackableItem(), DisplayableHomeItem
