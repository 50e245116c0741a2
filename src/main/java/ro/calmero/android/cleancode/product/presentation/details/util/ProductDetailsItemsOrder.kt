package ro.calmero.android.cleancode.product.presentation.details.util

import org.json.JSONArray
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem

private const val KEY_ORDER_REGULAR = "product_page_cards_order_regular"
private const val KEY_ORDER_FASHION = "product_page_cards_order_fashion"
private const val SORT_ID_PRIORITY_FIRST = "SORT_ID_PRIORITY_FIRST"

/**
 * The order of the product page's cards, as the sort ids of its remote config layout (`[{"layout":[...]}]`), one
 * layout for fashion products and one for the others; empty when the value can't be read.
 */
fun getProductDetailsItemsOrder(isFashionProduct: Boolean): List<String> {
    val value = RemoteConfigInjection.provideRemoteConfigAdapter()
        .getString(if (isFashionProduct) KEY_ORDER_FASHION else KEY_ORDER_REGULAR)
    return try {
        val layout = JSONArray(value).getJSONObject(0).getJSONArray("layout")
        List(layout.length()) { layout.getString(it) }
    } catch (e: Exception) {
        emptyList()
    }
}

/**
 * The items placed by their sort id's first place in the order: a priority-first item leads, items whose sort id the
 * order doesn't name follow the others, and items of the same place keep the order they came in.
 */
fun <T : DisplayableProductDetailsItem> sortWith(items: List<T>, order: List<String>): List<T> =
    items.sortedBy {
        if (it.SORT_ID == SORT_ID_PRIORITY_FIRST) -1 else order.indexOf(it.SORT_ID).takeIf { index -> index >= 0 } ?: Int.MAX_VALUE
    }
