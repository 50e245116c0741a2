/*
 * Home entry with only a sort value; it is a plain class, so equality is by reference.
 */
package ro.calmero.android.cleancode.home.data.model

class HomeSearchSpaceItem(override val sortValue: Float = 0F) : DisplayableHomeItem
