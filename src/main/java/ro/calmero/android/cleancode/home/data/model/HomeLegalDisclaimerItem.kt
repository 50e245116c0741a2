/*
 * Home entry with a legal disclaimer image URL and a sort value; it does not extend TrackableItem.
 */
package ro.calmero.android.cleancode.home.data.model

data class HomeLegalDisclaimerItem(
        val imageUrl: String,
        override val sortValue: Float = 0F
) : DisplayableHomeItem
