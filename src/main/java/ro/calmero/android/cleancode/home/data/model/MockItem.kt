package ro.calmero.android.cleancode.home.data.model

import java.lang.reflect.Type

/**
 * Placeholder for a home row of the given type, shown until the row's request answers.
 */
data class MockItem(
    val type: Type,
    override val sortValue: Float = 0F,
    val remoteConfigItem: HomeRemoteConfigItem?
) : DisplayableHomeItem
