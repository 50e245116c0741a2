/*
 * Home entry with only a sort value, which defaults to zero; it does not extend TrackableItem.
 */
package ro.calmero.android.cleancode.home.data.model

data class HomeEmptyHistoryItem(override val sortValue: Float = 0F) : DisplayableHomeItem
