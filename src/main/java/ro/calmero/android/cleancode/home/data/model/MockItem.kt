package ro.calmero.android.cleancode.home.data.model

import java.lang.reflect.Type
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem

/**
 * Placeholder for a home row of the given type, shown until the row's request answers; on the product page, for the
 * recommendations slot named by itemKey.
 */
data class MockItem(
    val type: Type,
    override val sortValue: Float = 0F,
    val remoteConfigItem: HomeRemoteConfigItem? = null,
    val itemKey: String? = null
) : DisplayableHomeItem, DisplayableProductDetailsItem {

    override val SORT_ID: String get() = itemKey.orEmpty()
}
